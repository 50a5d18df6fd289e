/*
 * Maps zone details DTO to ZoneDetails, renaming zoneName to name and zoneTarif to price, and
 * parsing the zone type case-insensitively into ZoneType.
 */
package parking.mapper

import app.parking.model.ZoneDetails
import com.obrevik.galbenix.network.dto.ZoneDetailsDto
import parking6.ZoneType

fun ZoneDetailsDto.toDomain(): ZoneDetails =

    ZoneDetails(
        name = zoneName,
        zoneCode = zoneCode,
        zoneType = ZoneType.valueOf(zoneType.uppercase()),
        price = zoneTarif,
        isFixTicketZone = isFixTicketZone,
        isEstimatedTariff = isEstimatedTarif
    )
