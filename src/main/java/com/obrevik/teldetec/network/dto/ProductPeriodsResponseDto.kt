/*
 * A response that carries an end-of-period string and a list of periods.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPeriodsResponseDto(
    val endOfPeriod: String,
    val periods: List<PeriodDto>
)
