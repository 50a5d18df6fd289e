package parking.mapper

import app.parking.model.ParkingZones
import com.obrevik.galbenix.network.dto.ParkingZoneDto

/**
 * Maps every zone in list; a null geojson becomes an empty string.
 */
fun ParkingZoneDto.toDomain(): ParkingZones =

    ParkingZones(
        zones = list.map { zone -> zone.toDomain() },
        geometry = geojson ?: ""
    )
