/*
 * Maps a zone info DTO to ParkingZone, matching the geo-zone mapper field for field except that no
 * geojson is carried.
 */
package parking.mapper

import com.obrevik.galbenix.network.dto.ZoneInfoDto
import parking6.ParkingZone
import parking6.ZoneType

fun ZoneInfoDto.toDomain(): ParkingZone {

    // The zone type is uppercased before ZoneType.valueOf, so lower- or mixed-case input matches
    // upper-case constant names; any other name throws IllegalArgumentException.
    return ParkingZone(
        id = id,
        name = name,
        tariff = tarif,
        isEstimatedTariff = isEstimatedTarif,
        isFixTicketZone = isFixTicketZone,
        zoneType = ZoneType.valueOf(zoneType.uppercase()),
        zoneTariffBus = zoneTarifBus,
        zoneTariffVan = zoneTarifVan,
        zoneTariffMotor = zoneTarifMotor,
        zoneTariffTruck = zoneTarifTruck,
        zoneParams = zoneParams.toDomain(),
    )
}
