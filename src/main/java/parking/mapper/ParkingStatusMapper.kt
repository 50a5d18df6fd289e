/*
 * Maps a parking status DTO to ParkingStatusResponse, turning the status and each saga state
 * string into enum constants.
 */
package parking.mapper

import app.parking.model.ParkingSagaState
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto

/**
 * Every states entry goes through ParkingSagaState.valueOf, so one unknown name throws and fails
 * the whole mapping; an empty list maps to an empty list.
 */
fun ParkingStatusResponseDto.toDomain(): ParkingStatusResponse =
    ParkingStatusResponse(
        parkingTransactionId = parkingTransactionId,
        externalPaymentId = externalPaymentId,
        paymentRedirectUrl = paymentRedirectUrl,
        status = ParkingStatus.valueOf(status),
        states = states.map { ParkingSagaState.valueOf(it) },
        errorMessage = errorMessage,
    )
