package app.mapping3

import app.model.SelroRaFormSession
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.ResponseDto
import com.obrevik.selrora.network.dto.ResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// ---- Response ----

public fun ResponseDto.toResponse(): SelroRaFormSession = SelroRaFormSession(
    sessionId = sessionId,
    form = form?.map { it.toFormField() }
)

/**
 * Same pattern as the request card mapping: meta survives even when the session payload is
 * unreadable.
 */
public fun ResponseWrapperDto.toResponseResult(): SelroRaResponseWrapper<SelroRaFormSession> {
    val selroRaMeta = meta.toMeta()
    // The response payload is untyped; a payload that cannot be converted yields no result
    val result = try {
        // The raw response value is re-read through Moshi with KotlinJsonAdapterFactory so a form
        // session can be built from an untyped payload.
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(ResponseDto::class.java).fromJsonValue(response)
    } catch (e: Exception) {
        // Conversion errors become a null response; callers must treat a null response as "no
        // session".
        null
    }?.toResponse()
    return SelroRaResponseWrapper(meta = selroRaMeta, response = result)
}
