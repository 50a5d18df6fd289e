/*
 * Builds StopParkingRequestDto, carrying only the parking transaction id from the domain request.
 */
package parking.mapper

import app.parking.model.StopParkingRequest
import com.obrevik.galbenix.network.dto.StopParkingRequestDto

fun StopParkingRequest.toDto(): StopParkingRequestDto =
    StopParkingRequestDto(
        parkingTransactionId = this.parkingTransactionId
    )
