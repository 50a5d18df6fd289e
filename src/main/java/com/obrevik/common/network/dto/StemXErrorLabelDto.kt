/*
 * Holds one error label from JSON and the optional form property it refers to.
 */
package com.obrevik.common.network.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class StemXErrorLabelDto(
    @Json(name = "label")
    val label: String,

    @Json(name = "formProperty")
    val formProperty: String?,
)
