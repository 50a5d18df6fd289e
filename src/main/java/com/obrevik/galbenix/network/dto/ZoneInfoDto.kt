/*
 * A zone with a base tariff, separate bus, van, truck and motor tariffs, and a nested
 * ZoneParamsDto. It is declared open, so it can be subclassed.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ZoneInfoDto(
    val id: String,
    val name: String,
    val tarif: Double,
    val isEstimatedTarif: Boolean,
    val isFixTicketZone: Boolean,
    val zoneType: String,
    val zoneTarifBus: Double,
    val zoneTarifVan: Double,
    val zoneTarifTruck: Double,
    val zoneTarifMotor: Double,
    val zoneParams: ZoneParamsDto,
)
