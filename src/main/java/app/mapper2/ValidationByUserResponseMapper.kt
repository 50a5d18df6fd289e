/*
 * Converts a validation response DTO into the model. The product detail goes through
 * PurchasedProductMapper, the current secret through SecretMapper, and the timestamp is parsed
 * with parseDate. Neither nested object is handled as optional.
 */
package app.mapper2

import app.billing2.ValidationByUserResponse
import app.mapper2.PurchasedProductMapper.toPurchasedProduct
import app.mapper2.SecretMapper.toSecret
import app.ui.parseDate
import com.obrevik.teldetec.network.dto.ValidationByUserResponseDto

object ValidationByUserResponseMapper {
    fun ValidationByUserResponseDto.toValidationByUserResponse(): ValidationByUserResponse = ValidationByUserResponse(
        productDetail = productDetail.toPurchasedProduct(),
        newTokenId = newTokenId,
        timestamp = parseDate(timestamp),
        currentSecret = currentSecret.toSecret()
    )
}
