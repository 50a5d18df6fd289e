/*
 * Reads and writes ReportCategoryTitleDto as a JSON object with the keys "language" and "text",
 * using one String adapter for both. fromJson gathers each value into a nullable local whatever
 * the key order, and builds the DTO after endObject. It fails if either key is absent or null.
 * toJson writes both keys in a fixed order and rejects a null value.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportCategoryTitleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCategoryTitleDto>() {
    /**
     * selectName maps "language" to 0 and "text" to 1, which is what the when branches below
     * expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "language")

    override fun fromJson(reader: JsonReader): ReportCategoryTitleDto {
        var language: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                            "language", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportCategoryTitleDto(
                language = language ?: throw Util.missingProperty("language", "language", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportCategoryTitleDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 44 is the exact length of "GeneratedJsonAdapter(ReportCategoryTitleDto)".
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ReportCategoryTitleDto").append(')') }
}
