/*
 * Reads and writes PollutionResultColumnsDto as a JSON object with string keys "field" and
 * "title". Both keys go through one shared string adapter; unknown keys are skipped, a null or
 * missing field or title throws, and writing emits field before title.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollutionResultColumnsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollutionResultColumnsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("field", "title")

    /**
     * Serves both "field" and "title", since both properties are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "field")

    override fun fromJson(reader: JsonReader): PollutionResultColumnsDto {
        var field: String? = null
        var title: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // With options "field" and "title", index 0 sets field and 1 sets title; for input
            // {"title":"A","field":"b","x":1} the loop sets title, then field, then skips x.
            when (reader.selectName(options)) {
                0 ->
                    field =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "field_",
                            "field",
                            reader
                        )

                1 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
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

        // Each property is checked on its own, so an object missing only "title" still throws,
        // naming title.
        return PollutionResultColumnsDto(
            field = field ?: throw Util.missingProperty("field_", "field", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PollutionResultColumnsDto?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("field")
        stringAdapter.toJson(writer, value_.field)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 47 = 21 for "GeneratedJsonAdapter(" + 25 for "PollutionResultColumnsDto" + 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PollutionResultColumnsDto").append(')')
    }
}
