/*
 * Plain data holder for thirteen validity settings decoded from JSON; every property is non-null,
 * and @JsonClass marks it for Moshi's generated adapter, ValidityInfoDtoJsonAdapter.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidityInfoDto(
    val timeBased: Boolean,
    val timeBasedData: String,
    val timeBasedValue: Int,
    val quantityBased: Boolean,
    val quantityValue: Long,
    val usabilityData: String,
    val usabilityValue: String,
    val validityStartType: String,
    val validityEndType: String,
    val presaleDays: Int,
    val fixType: String,
    val distanceBased: Boolean,
    val hasEvalField: Boolean
)
