/*
 * Converts a vignette purchase status DTO into the domain response. A null purchase id, payment id
 * or redirect URL becomes an empty string. The status string matches a PurchaseStatus by exact
 * name and falls back to OTHER. Each saga state is parsed with valueOf, so an unknown name throws
 * IllegalArgumentException. The nested vignette is mapped through VignetteMapper.
 */
package app.vignette.mapper

import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.PurchaseStatus
import motorway.vignette.PurchaseVignetteSagaState

object PurchaseStatusMapper {
fun toPurchaseStatus(dto: MotorwayPurchaseVignetteStatusResponseDto): MotorwayPurchaseVignetteStatusResponse {
    return with(dto) {
        MotorwayPurchaseVignetteStatusResponse(
            purchaseId = purchaseId.orEmpty(),
            nmfrPurchaseId = item.nmfrPurchaseId,
            externalPaymentId = externalPaymentId.orEmpty(),
            paymentRedirectUrl = paymentRedirectUrl.orEmpty(),
            status = PurchaseStatus.entries.find { it.name == status } ?: PurchaseStatus.OTHER,
            states = states.map { PurchaseVignetteSagaState.valueOf(it) },
            errorMessage = errorMessage,
            item = VignetteMapper.toVignette(item)
        )
    }
}
}
