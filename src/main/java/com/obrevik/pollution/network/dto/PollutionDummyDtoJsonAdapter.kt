/*
 * Converts PollutionDummyDto to and from a JSON object with the single key "type". Unknown keys
 * are skipped, while a null or absent "type" throws, so any object this adapter reads back carries
 * a non-null type.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollutionDummyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollutionDummyDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): PollutionDummyDto {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists; -1 leaves the unmatched name unread, which is why skipName has
            // to run before skipValue.
            when (reader.selectName(options)) {
                0 ->
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PollutionDummyDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PollutionDummyDto?) {
        // A null DTO throws instead of being written as JSON null; callers with nullable values
        // need the nullSafe() wrapper the message names.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "PollutionDummyDto" + 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PollutionDummyDto").append(')')
    }
}
