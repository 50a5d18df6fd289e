/*
 * Builds the storno DTO from a MovePurchaseRequest, sending only its purchase id. The map method
 * exposes the same conversion to Java callers.
 */
package app.mapper2

import app.billing2.MovePurchaseRequest
import com.obrevik.teldetec.network.dto.StornoPurchaseProductDto

object StornoPurchaseProductMapper {
    fun MovePurchaseRequest.toStornoPurchaseProductDto(): StornoPurchaseProductDto = StornoPurchaseProductDto(
        purchaseId = purchaseId
    )

    @JvmName("map") fun toStornoPurchaseProductDto(value: MovePurchaseRequest): StornoPurchaseProductDto = value.toStornoPurchaseProductDto()
}
