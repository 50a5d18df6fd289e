package parking.mapper

import app.parking.model.GeoZone
import com.obrevik.galbenix.network.dto.GeoZoneInfoDto
import parking6.ZoneType

/**
 * Kotlin's uppercase() ignores the device locale, so ZoneType.valueOf gets a stable upper-case
 * name; any unmatched name throws IllegalArgumentException.
 */
fun GeoZoneInfoDto.toDomain(): GeoZone =

    GeoZone(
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
        geojson = geojson ?: "",
    )
