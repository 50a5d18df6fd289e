package app.mapping3

import app.model.RequestCardResponse
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.RequestCardResponseDto
import com.obrevik.selrora.network.dto.RequestCardResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// ---- RequestCardResponse ----

public fun RequestCardResponseDto.toRequestCard(): RequestCardResponse = RequestCardResponse(
    sessionId = sessionId,
    form = form?.map { it.toFormField() },
    maskedEmail = maskedEmail
)

/**
 * Meta is always mapped, so callers still get status information when the payload itself cannot be
 * read.
 */
public fun RequestCardResponseWrapperDto.toRequestCardResult(): SelroRaResponseWrapper<RequestCardResponse> {
    val selroRaMeta = meta.toMeta()
    // The response payload is untyped; a payload that cannot be converted yields no result
    val result = try {
        // A new Moshi instance is built on every call; the KotlinJsonAdapterFactory adapter must be
        // registered here because the payload arrives as a raw JSON value, not through Retrofit.
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(RequestCardResponseDto::class.java).fromJsonValue(response)
    } catch (e: Exception) {
        // Any conversion failure, including a shape mismatch, is swallowed and surfaces as a null
        // response rather than an error.
        null
    }?.toRequestCard()
    return SelroRaResponseWrapper(meta = selroRaMeta, response = result)
}
