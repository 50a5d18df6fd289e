package parking.mapper

import com.obrevik.galbenix.network.dto.ZoneInfoDto
import parking6.ParkingZone
import parking6.ZoneType

/**
 * Same field mapping as the GeoZone mapper without geometry; zoneType is uppercased before the
 * enum lookup, and unknown names throw.
 */
fun ZoneInfoDto.toDomain(): ParkingZone {

    return ParkingZone(
        id = id,
        name = name,
        tarif = tarif,
        isEstimatedTarif = isEstimatedTarif,
        isFixTicketZone = isFixTicketZone,
        zoneType = ZoneType.valueOf(zoneType.uppercase()),
        zoneTarifBus = zoneTarifBus,
        zoneTarifVan = zoneTarifVan,
        zoneTarifMotor = zoneTarifMotor,
        zoneTarifTruck = zoneTarifTruck,
        zoneParams = zoneParams.toDomain(),
    )
}
