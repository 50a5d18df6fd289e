/*
 * Converts a purchase status response DTO into the model. The status string and each saga step
 * string become enum constants, and each item becomes a PurchasedProduct through
 * PurchasedProductMapper.
 */
package app.mapper2

import app.billing2.ProductPurchaseStatusResponse
import app.billing2.PurchaseSagaStep
import app.billing2.PurchaseStatus
import app.mapper2.PurchasedProductMapper.toPurchasedProduct
import com.obrevik.teldetec.network.dto.ProductPurchaseStatusResponseDto

object ProductPurchaseStatusResponseMapper {
    fun ProductPurchaseStatusResponseDto.toProductPurchaseStatusResponse(): ProductPurchaseStatusResponse =
        ProductPurchaseStatusResponse(
            purchaseId = purchaseId,
            externalPaymentId = externalPaymentId,
            paymentRedirectUrl = paymentRedirectUrl,
            status = PurchaseStatus.valueOf(status),
            states = states.map {
                // valueOf accepts only exact constant names and throws IllegalArgumentException
                // otherwise, so a single unrecognised step fails the whole response. Steps keep
                // the order they have in the DTO.
                PurchaseSagaStep.valueOf(it)
            },
            errorMessage = errorMessage,
            items = items.map { it.toPurchasedProduct() },
        )

    @JvmName("map") fun toProductPurchaseStatusResponse(value: ProductPurchaseStatusResponseDto): ProductPurchaseStatusResponse = value.toProductPurchaseStatusResponse()
}
