/*
 * Maps RegistrationResponseDto to and from a JSON object whose one known key, sagaId, is required
 * and non-null. fromJson skips any other key and fails on a null or absent sagaId; toJson writes
 * just that key.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassNaming")
class RegistrationResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sagaId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sagaId")

    override fun fromJson(reader: JsonReader): RegistrationResponseDto {
        var sagaId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails here; a missing key fails after the loop with
                // missingProperty.
                0 -> sagaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sagaId", "sagaId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegistrationResponseDto(
            sagaId = sagaId ?: throw Util.missingProperty("sagaId", "sagaId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegistrationResponseDto?,
    ) {
        // Null input is rejected; wrapping the adapter with nullSafe() makes it write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sagaId")
        stringAdapter.toJson(writer, value.sagaId)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact output length: 21 + 23 + 1.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("RegistrationResponseDto").append(')')
        }
}
