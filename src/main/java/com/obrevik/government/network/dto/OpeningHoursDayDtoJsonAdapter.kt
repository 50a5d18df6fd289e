/*
 * Reads and writes OpeningHoursDayDto as a JSON object with optional open and close string keys.
 * Both keys share one nullable string adapter, so no key is required and a JSON null is accepted
 * for either. An empty object {} therefore becomes a DTO whose fields are both null.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OpeningHoursDayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningHoursDayDto>() {
    /**
     * Index 0 is "open" and index 1 is "close", matching the cases in fromJson below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open", "close")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "open")

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("OpeningHoursDayDto").append(')') }

    public override fun fromJson(reader: JsonReader): OpeningHoursDayDto {
        var open: String? = null
        var close: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a key that is absent leaves its
                // local null.
                0 -> open = nullableStringAdapter.fromJson(reader)
                1 -> close = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missingProperty checks because both constructor parameters are nullable.
        return OpeningHoursDayDto(
            open = open, 
            close = close
        )
    }

    public override fun toJson(writer: JsonWriter, value: OpeningHoursDayDto?) {
        // Null DTOs are rejected; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open")
        this.nullableStringAdapter.toJson(writer, value.open)
        writer.name("close")
        this.nullableStringAdapter.toJson(writer, value.close)
        writer.endObject()
    }
}
