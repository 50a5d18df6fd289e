/*
 * Reads only the token id from a new-token response DTO, and the map method exposes the same
 * conversion to Java callers.
 */
package app.mapper2

import app.billing2.NewTokenResponse
import com.obrevik.teldetec.network.dto.NewTokenResponseDto

object NewTokenResponseMapper {
    fun NewTokenResponseDto.toNewTokenResponse(): NewTokenResponse = NewTokenResponse(
        tokenId = tokenId
    )

    @JvmName("map") fun toNewTokenResponse(value: NewTokenResponseDto): NewTokenResponse = value.toNewTokenResponse()
}
