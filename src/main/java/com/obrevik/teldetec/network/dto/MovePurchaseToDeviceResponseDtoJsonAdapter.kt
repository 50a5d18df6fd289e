/*
 * Converts between a JSON object and MovePurchaseToDeviceResponseDto, whose only property is a
 * required tokenId string. Reading collects tokenId while scanning keys, ignores every other key,
 * and builds the object after the closing brace. Writing emits the same single key.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MovePurchaseToDeviceResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MovePurchaseToDeviceResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")

    override fun fromJson(reader: JsonReader): MovePurchaseToDeviceResponseDto {
        reader.beginObject()
        var tokenId: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "tokenId" and -1 for any other key. If tokenId repeats, the
            // last value wins. An explicit null throws at once.
            when (reader.selectName(options)) {
                0 -> tokenId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing tokenId is only detected here, after endObject, so {} fails with a
        // missing-property error rather than producing an empty token.
        return MovePurchaseToDeviceResponseDto(
            tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MovePurchaseToDeviceResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("MovePurchaseToDeviceResponseDto").append(')')
    }
}
