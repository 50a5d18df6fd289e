/*
 * Zone description that adds an optional geojson string to the ZoneInfoDto fields. Every other
 * constructor argument is passed straight to the superclass and is not stored as a property here.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoZoneInfoDto(
        val geojson: String?,
        id: String,
        name: String,
        tarif: Double,
        isEstimatedTarif: Boolean,
        isFixTicketZone: Boolean,
        zoneType: String,
        zoneTarifBus: Double,
        zoneTarifVan: Double,
        zoneTarifMotor: Double,
        zoneTarifTruck: Double,
        zoneParams: ZoneParamsDto)
    : ZoneInfoDto(id, name, tarif, isEstimatedTarif, isFixTicketZone, zoneType, zoneTarifBus, zoneTarifVan, zoneTarifMotor, zoneTarifTruck, zoneParams)
