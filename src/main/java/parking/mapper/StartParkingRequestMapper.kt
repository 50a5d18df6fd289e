/*
 * Builds StartParkingRequestDto from the domain request, copying the transaction id and billing
 * info id unchanged.
 */
package parking.mapper

import app.parking.model.StartParkingRequest
import com.obrevik.galbenix.network.dto.StartParkingRequestDto

fun StartParkingRequest.toDto(): StartParkingRequestDto =
    StartParkingRequestDto(
        parkingTransactionId = this.parkingTransactionId,
        billingInfoId = this.billingInfoId
    )
