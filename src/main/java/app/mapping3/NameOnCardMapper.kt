/*
 * Decodes a name-on-card reply: the raw payload is read with Moshi into a DTO whose session ID and
 * name are copied, while meta is mapped separately. A payload Moshi rejects leaves the response
 * null.
 */
package app.mapping3

import app.model.NameOnCardResponse
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.NameOnCardResponseDto
import com.obrevik.selrora.network.dto.NameOnCardResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun NameOnCardResponseDto.toNameOnCard() = NameOnCardResponse(
    sessionId = sessionId, nameOnCard = nameOnCard
)

fun NameOnCardResponseWrapperDto.parseNameOnCard() = SelroRaResponseWrapper(
    meta = meta.toMeta(), response = try {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(NameOnCardResponseDto::class.java).fromJsonValue(response)
    } catch (ex: Exception) {
        null
    }?.toNameOnCard()
)
