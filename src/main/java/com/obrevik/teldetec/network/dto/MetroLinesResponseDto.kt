/*
 * Carries two required strings, name and validationCode, decoded from JSON.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetroLinesResponseDto(val name: String, val validationCode: String)
