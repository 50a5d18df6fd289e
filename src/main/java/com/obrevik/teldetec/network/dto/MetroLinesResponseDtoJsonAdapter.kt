/*
 * Converts MetroLinesResponseDto to and from JSON through Moshi, handling its two required string
 * properties, name and validationCode. fromJson reads keys in any order, ignores unknown ones and
 * builds the DTO after the object closes. toJson writes name, then validationCode. One String
 * adapter from the Moshi instance is shared by both properties.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MetroLinesResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetroLinesResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "validationCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): MetroLinesResponseDto {
        reader.beginObject()
        // Both values stay null until their key appears. After endObject a value that is still
        // null throws missingProperty, so {"name":"A"} fails on validationCode.
        var name: String? = null
        var validationCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> validationCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("validationCode", "validationCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MetroLinesResponseDto(
            name = name ?: throw missingProperty("name", "name", reader),
            validationCode = validationCode ?: throw missingProperty("validationCode", "validationCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: MetroLinesResponseDto?) {
        // Writing null needs the caller to wrap this adapter in nullSafe(), as the message says.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("validationCode")
        stringAdapter.toJson(writer, dto.validationCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is 21 + 21 + 1, the exact length of the result.
        return java.lang.StringBuilder(43).append("GeneratedJsonAdapter(")
            .append("MetroLinesResponseDto").append(')').toString()
    }
}
