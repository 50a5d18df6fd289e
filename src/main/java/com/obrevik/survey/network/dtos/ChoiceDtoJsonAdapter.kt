/*
 * Reads and writes ChoiceDto as a JSON object with two required string fields, guid and label.
 * fromJson stores each field in a nullable local while it scans the keys. It builds the dto only
 * after the object closes. A key given as JSON null fails as soon as it is read, and a key that
 * never appears fails at the end.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChoiceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChoiceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "label")

    /**
     * A single String adapter serves both fields because they share one type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): ChoiceDto {
        var id: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here, as in {"guid":null}, throws at once, and the error names
                    // both the property id and the JSON key guid.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "guid",
                        reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label",
                        "label", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught here, after endObject: {"guid":"a"} with no label throws for
        // label. If a key appears twice, its last value wins.
        return ChoiceDto(
            id = id ?: throw missingProperty("id", "guid", reader),
            label = label ?: throw missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChoiceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ChoiceDto").append(')')
    }
}
