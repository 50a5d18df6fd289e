/*
 * Holds the four fields that PurchaseVignetteDtoJsonAdapter reads and writes. All of them are
 * non-null, so each must be present in the input.
 */
package com.obrevik.nmfrvignette.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseVignetteDto(
    val vignetteType: String,
    val billingInfoId: String,
    val validStartDate: String,
    val vehicle: NmfrVehicleDto,
)
