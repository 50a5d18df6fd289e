package parking.mapper

import app.parking.model.ParkingZones
import com.obrevik.galbenix.network.dto.ParkingZoneDto

/**
 * Maps every zone in list; a null geojson becomes an empty string.
 */
fun ParkingZoneDto.toDomain(): ParkingZones =

    ParkingZones(
        list = list.map { zone -> zone.toDomain() },
        geojson = geojson ?: ""
    )
