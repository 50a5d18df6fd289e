/*
 * Converts a storno status response DTO into the model, turning the status into a StornoState and
 * each step into a StornoSagaStatus. Unlike the purchase status mapper, it maps no items and no
 * redirect URL.
 */
package app.mapper2

import app.billing2.ProductStornoPurchaseStatusResponse
import app.billing2.StornoSagaStatus
import app.billing2.StornoState
import com.obrevik.teldetec.network.dto.ProductStornoPurchaseStatusResponseDto

object ProductStornoPurchaseStatusResponseMapper {
    fun ProductStornoPurchaseStatusResponseDto.toProductStornoPurchaseStatusResponse(): ProductStornoPurchaseStatusResponse =
        ProductStornoPurchaseStatusResponse(
            purchaseId = purchaseId,
            externalPaymentId = externalPaymentId,
            status = StornoState.valueOf(status),
            states = states.map {
                // An unrecognised step name makes valueOf throw, which aborts the whole mapping.
                StornoSagaStatus.valueOf(it)
            },
            errorMessage = errorMessage,
        )

    @JvmName("map") fun toProductStornoPurchaseStatusResponse(value: ProductStornoPurchaseStatusResponseDto): ProductStornoPurchaseStatusResponse = value.toProductStornoPurchaseStatusResponse()
}
