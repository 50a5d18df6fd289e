/*
 * Converts PollutionDataDto to and from JSON objects with keys "value" and "unit", handing each
 * field to the Moshi adapter for its type. Reading accepts the keys in any order and skips unknown
 * ones, but a JSON null or a missing key for either field throws; writing always emits value
 * first, then unit.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollutionDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollutionDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): PollutionDataDto {
        var value: Double? = null
        var unit: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for "value" and 1 for "unit", or -1
            // without consuming an unmatched name; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> value =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                1 -> unit =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit",
                        "unit",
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
        // A field still null here never appeared in the object, so missingProperty is thrown for
        // it.
        return PollutionDataDto(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PollutionDataDto?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    /**
     * The capacity 38 is the output's length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "PollutionDataDto" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("PollutionDataDto")
        append(')')
    }
}
