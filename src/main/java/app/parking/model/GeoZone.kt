/*
 * Extends the parking zone with a GeoJSON string and forwards every other constructor argument, in
 * the same order, to the ParkingZone superclass.
 */
package app.parking.model

import parking6.ParkingZone
import parking6.ZoneParams
import parking6.ZoneType

/**
 * Silences the long-parameter-list static-analysis warning raised by these twelve constructor
 * parameters.
 */
@Suppress("LongParameterList")
class GeoZone(
    val geojson: String,
    id: String,
    name: String,
    tariff: Double,
    isEstimatedTariff: Boolean,
    isFixTicketZone: Boolean,
    zoneType: ZoneType,
    zoneTariffBus: Double,
    zoneTariffVan: Double,
    zoneTariffMotor: Double,
    zoneTariffTruck: Double,
    zoneParams: ZoneParams,
) : ParkingZone(
        id,
        name,
        tariff,
        isEstimatedTariff,
        isFixTicketZone,
        zoneType,
        zoneTariffBus,
        zoneTariffVan,
        zoneTariffMotor,
        zoneTariffTruck,
        zoneParams,
    )
