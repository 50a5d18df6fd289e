package parking.mapper

import app.parking.model.GeoZone
import com.obrevik.galbenix.network.dto.GeoZoneInfoDto
import parking6.ZoneType

/**
 * Maps a zone DTO to the domain model. zoneType is uppercased before enum lookup, so an unknown
 * name throws IllegalArgumentException; a null geojson becomes an empty string.
 */
fun GeoZoneInfoDto.toDomain(): GeoZone =

    GeoZone(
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
        geometry = geojson ?: "",
    )
