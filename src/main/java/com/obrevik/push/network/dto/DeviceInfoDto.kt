/*
 * Carries the device and push-token details that PushWebService sends as the request body, with
 * each JSON key matching its property name.
 */
package com.obrevik.push.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only oldPushToken is nullable, so every other field must be present and non-null when JSON is
 * parsed into this class.
 */
@JsonClass(generateAdapter = true)
data class DeviceInfoDto(

        @Json(name = "appID") val appID: String,
        @Json(name = "language") val language: String,
        @Json(name = "oldPushToken") val oldPushToken: String?,
        @Json(name = "pushToken") val pushToken: String,
        @Json(name = "osVersion") val osVersion: String,
        @Json(name = "osApiLevel") val osApiLevel: String,
        @Json(name = "device") val device: String,
        @Json(name = "model") val model: String,
        @Json(name = "product") val product: String,
        @Json(name = "osType") val osType: String

)
