/*
 * Holds a required validity window plus an optional marketability flag and window, all as strings.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriodDto(
    val validityStart: String,
    val validityEnd: String,
    val marketable: Boolean?,
    val marketableStart: String?,
    val marketableEnd: String?
)
