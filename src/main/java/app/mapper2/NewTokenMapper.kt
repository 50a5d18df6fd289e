/*
 * Builds the outgoing new-token DTO from the model, copying the token id and purchase id
 * unchanged.
 */
package app.mapper2

import app.billing2.NewToken
import com.obrevik.teldetec.network.dto.NewTokenDto

object NewTokenMapper {
    fun NewToken.toNewTokenDto(): NewTokenDto = NewTokenDto(
        tokenId = tokenId,
        purchaseId = purchaseId
    )

    @JvmName("map") fun toNewTokenDto(value: NewToken): NewTokenDto = value.toNewTokenDto()
}
