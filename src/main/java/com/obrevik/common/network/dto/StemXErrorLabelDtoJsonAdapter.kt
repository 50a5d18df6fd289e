/*
 * Reads and writes StemXErrorLabelDto as a JSON object with "label" and "formProperty" keys.
 * fromJson scans the keys once and skips unknown ones. It requires a non-null label, while
 * formProperty may be absent or null. toJson writes both keys in that order.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StemXErrorLabelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StemXErrorLabelDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "formProperty")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "label")

    /**
     * This uses the same String type as stringAdapter but is typed as nullable, so a JSON null for
     * formProperty passes through instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "formProperty")

    override fun toString(): String = "GeneratedJsonAdapter(StemXErrorLabelDto)"

    override fun fromJson(reader: JsonReader): StemXErrorLabelDto {
        reader.beginObject()
        var label: String? = null
        var formProperty: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown names are skipped together with their values
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null label fails here with a JsonDataException. A missing label
                    // is caught only after the loop.
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader,
                    )
                }
                // An absent key and a JSON null both leave formProperty null, so the two cases
                // cannot be told apart afterwards.
                1 -> formProperty = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StemXErrorLabelDto(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            formProperty = formProperty,
        )
    }

    override fun toJson(writer: JsonWriter, dto: StemXErrorLabelDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, dto.label)
        writer.name("formProperty")
        // A null formProperty is written through the nullable adapter as JSON null. Whether the
        // key then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, dto.formProperty)
        writer.endObject()
    }
}
