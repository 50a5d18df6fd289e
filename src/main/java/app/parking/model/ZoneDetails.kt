/*
 * Describes a zone's name, code, type and price, plus its ticket and tariff flags.
 */
package app.parking.model

import parking6.ZoneType

data class ZoneDetails(
    val name: String,
    val zoneCode: String,
    val zoneType: ZoneType,
    val price: Double,
    val isFixTicketZone: Boolean,
    val isEstimatedTariff: Boolean,
)
