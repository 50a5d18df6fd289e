/*
 * Builds the outgoing purchase DTO from the model. The optional start date is formatted with
 * formatDateIso8601 and the optional identifier is converted back to its DTO, each left null when
 * absent.
 */
package app.mapper2

import app.billing2.PurchaseProduct
import app.mapper2.IdentifierMapper.toIdentifierDto
import app.ui.formatDateIso8601
import com.obrevik.teldetec.network.dto.PurchaseProductDto

object PurchaseProductMapper {
    fun PurchaseProduct.toPurchaseProductDto(): PurchaseProductDto = PurchaseProductDto(
        productId = productId,
        quantity = quantity,
        validStartDate = validStartDate?.formatDateIso8601(),
        identifier = identifier?.toIdentifierDto(),
        billingInfoId = billingInfoId
    )
}
