/*
 * Builds the outgoing validation DTO from the model, copying purchase id, token id and code
 * unchanged.
 */
package app.mapper2

import app.billing2.ValidationByUser
import com.obrevik.teldetec.network.dto.ValidationByUserDto

object ValidationByUserMapper {
    fun ValidationByUser.toValidationByUserDto(): ValidationByUserDto = ValidationByUserDto(
        purchaseId = purchaseId,
        tokenId = tokenId,
        code = code
    )
}
