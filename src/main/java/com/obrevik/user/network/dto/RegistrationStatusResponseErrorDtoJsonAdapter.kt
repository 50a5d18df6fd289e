/*
 * Maps RegistrationStatusResponseErrorDto to and from JSON with the keys correlationId,
 * functionCode and messages. Every field is optional: fromJson has no null or missing checks, so
 * an empty object yields an instance with all three fields null, and unknown keys are skipped.
 * toJson writes the three keys in a fixed order, leaving null handling to the nested adapters and
 * the writer.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassNaming")
class RegistrationStatusResponseErrorDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationStatusResponseErrorDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("correlationId", "functionCode", "messages")

    /**
     * Shared by correlationId and functionCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "correlationId")

    /**
     * The List<String> type is built at runtime with Types because generic arguments are erased,
     * so Moshi can pick an adapter for the list's elements.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "messages",
        )

    override fun fromJson(reader: JsonReader): RegistrationStatusResponseErrorDto {
        var correlationId: String? = null
        var functionCode: String? = null
        var messages: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> correlationId = nullableStringAdapter.fromJson(reader)
                1 -> functionCode = nullableStringAdapter.fromJson(reader)
                2 -> messages = nullableListOfNullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments go by position, matching the constructor order correlationId, functionCode,
        // messages.
        return RegistrationStatusResponseErrorDto(correlationId, functionCode, messages)
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegistrationStatusResponseErrorDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("correlationId")
        nullableStringAdapter.toJson(writer, value.correlationId)
        writer.name("functionCode")
        nullableStringAdapter.toJson(writer, value.functionCode)
        writer.name("messages")
        nullableListOfNullableStringAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    /**
     * Capacity 56 is the exact output length: 21 + 34 + 1.
     */
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("RegistrationStatusResponseErrorDto").append(')')
        }
}
