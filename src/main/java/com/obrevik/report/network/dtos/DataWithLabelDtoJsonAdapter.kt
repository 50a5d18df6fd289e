/*
 * Reads and writes DataWithLabelDto as a JSON object with the keys "name" and "label", using one
 * String adapter from Moshi for both. Parsing loops over the object's keys in any order, skips
 * unknown ones, and builds the object only after endObject. It throws a Moshi data exception when
 * either field is null or absent.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataWithLabelDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataWithLabelDto>() {
    /**
     * The position in this list is the index that selectName returns: 0 for name, 1 for label, -1
     * for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "name")

    public override fun fromJson(reader: JsonReader): DataWithLabelDto {
        var name: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)

                1 ->
                    label = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("label", "label", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a","label":"b","x":1} yields DataWithLabelDto("a", "b"), while
        // {"name":"a"} throws for label.
        return DataWithLabelDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DataWithLabelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of "GeneratedJsonAdapter(DataWithLabelDto)": 21 + 16 + 1.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DataWithLabelDto").append(')')
    }
}
