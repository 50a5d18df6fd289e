/*
 * Decodes a locations-by-zip reply: the raw payload goes through Moshi into a DTO, its options are
 * converted with toOption, and meta is mapped alongside; a rejected payload leaves the response
 * null.
 */
package app.mapping3

import app.model.LocationsByZipResponse
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.LocationsByZipResponseDto
import com.obrevik.selrora.network.dto.LocationsByZipResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun LocationsByZipResponseDto.toLocationsByZip() = LocationsByZipResponse(
    sessionId = sessionId,
    options = options?.map { it.toOption() } ?: emptyList()
)

fun LocationsByZipResponseWrapperDto.parseLocationsByZip() = SelroRaResponseWrapper(
    meta = meta.toMeta(), response = try {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(LocationsByZipResponseDto::class.java).fromJsonValue(response)
    } catch (ex: Exception) {
        null
    }?.toLocationsByZip()
)
