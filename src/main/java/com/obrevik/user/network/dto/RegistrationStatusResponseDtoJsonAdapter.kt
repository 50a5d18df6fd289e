/*
 * Maps RegistrationStatusResponseDto to and from JSON, where the saga identifier travels under the
 * key id rather than sagaId. fromJson requires non-null status and id, reads the optional error
 * object through a second adapter obtained from Moshi, and skips unknown keys. toJson writes
 * status, id and error in that order.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassNaming")
class RegistrationStatusResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationStatusResponseDto>() {
    /**
     * Index 1, the key id, feeds the sagaId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "id", "error")

    /**
     * One String adapter serves both status and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableRegistrationStatusResponseErrorDtoAdapter: JsonAdapter<RegistrationStatusResponseErrorDto> =
        moshi.adapter(RegistrationStatusResponseErrorDto::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): RegistrationStatusResponseDto {
        var status: String? = null
        var sagaId: String? = null
        var error: RegistrationStatusResponseErrorDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // The error names both the property sagaId and the JSON key id, so messages point
                // at the key actually in the payload.
                1 -> sagaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sagaId", "id", reader)
                // Unlike the string fields, error has no null check, and an absent key simply
                // leaves it null.
                2 -> error = nullableRegistrationStatusResponseErrorDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegistrationStatusResponseDto(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            sagaId = sagaId ?: throw Util.missingProperty("sagaId", "id", reader),
            error = error,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegistrationStatusResponseDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("id")
        stringAdapter.toJson(writer, value.sagaId)
        writer.name("error")
        nullableRegistrationStatusResponseErrorDtoAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact output length: 21 + 29 + 1.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("RegistrationStatusResponseDto").append(')')
        }
}
