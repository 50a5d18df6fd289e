/*
 * Holds an animation type, a validFrom/validTo range and an image, all required strings.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecretDto(
    val animationType: String,
    val validFrom: String,
    val validTo: String,
    val image: String,
)
