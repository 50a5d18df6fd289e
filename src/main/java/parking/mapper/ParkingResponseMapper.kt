package parking.mapper

import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.ui.parseDate
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import vehicle.mapper.toDomain

/**
 * ParkingStatus.valueOf needs the exact constant name, since status is not uppercased first; an
 * unknown status throws IllegalArgumentException.
 */
fun ParkingResponseDto.toDomain(): ParkingResponse =
    ParkingResponse(
        parkingTransactionId = parkingTransactionId,
        paymentTransactionId = paymentTransactionId,
        status = ParkingStatus.valueOf(status),
        startTime = parseDate(startTime),
        endTime = parseDate(endTime),
        total = total,
        platformComfortCost = platformComfortCost,
        zoneDetails = zoneDetails.toDomain(),
        vehicle = vehicle.toDomain(),
    )
