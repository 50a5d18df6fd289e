/*
 * Converts a credit balance reply into app models. parseCreditBalance maps meta through toMeta and
 * decodes the loosely typed response payload with Moshi into a DTO. toCreditBalance then copies
 * that DTO's session ID and balance.
 */
package app.mapping3

import app.model.CreditBalanceResponse
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.CreditBalanceResponseDto
import com.obrevik.selrora.network.dto.CreditBalanceResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object CreditBalanceMapper {
    fun CreditBalanceResponseDto.toCreditBalance() = CreditBalanceResponse(
        sessionId = sessionId,
        balance = balance,
    )

    fun CreditBalanceResponseWrapperDto.parseCreditBalance() = SelroRaResponseWrapper(
        meta = meta.toMeta(), response = try {
            // Any payload Moshi cannot decode becomes null, so the wrapper still carries its meta
            // but has a null response.
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(CreditBalanceResponseDto::class.java).fromJsonValue(response)
        } catch (ex: Exception) {
            null
        }?.toCreditBalance()
    )
}
