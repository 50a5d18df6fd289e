package parking.mapper

import app.parking.model.PrepareParkingResponse
import app.ui.parseDate
import com.obrevik.galbenix.network.dto.PrepareParkingResponseDto

/**
 * Unlike the zone params mapper, these three times are passed to parseDate without a null check.
 */
fun PrepareParkingResponseDto.toDomain(): PrepareParkingResponse =
    PrepareParkingResponse(
        parkingTransactionId = parkingTransactionId,
        total = total,
        platformComfortCost = platformComfortCost,
        startTime = parseDate(startTime),
        endTime = parseDate(endTime),
        prepareExpiry = parseDate(prepareExpiry),
        zoneDetails = zoneDetails.toDomain()
    )
