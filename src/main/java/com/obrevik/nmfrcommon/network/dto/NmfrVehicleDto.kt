/*
 * Holds one vehicle as the server returns it. isDefault stays null when the key is absent.
 */
package com.obrevik.nmfrcommon.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NmfrVehicleDto(
    val id: String,
    val name: String,
    val vehicleType: String,
    val licensePlateNumber: String,
    val countryCode: String,
    val isDefault: Boolean? = null
)
