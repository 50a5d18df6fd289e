/*
 * Maps the JSON response {"tokenId": "..."} to NewTokenResponseDto and back. The reader accepts
 * extra keys by skipping them. It rejects an explicit null tokenId as soon as it is read, and an
 * absent one once the object has been closed. The writer always produces exactly one key.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewTokenResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NewTokenResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")

    override fun fromJson(reader: JsonReader): NewTokenResponseDto {
        reader.beginObject()
        var tokenId: String? = null
        while (reader.hasNext()) {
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
        return NewTokenResponseDto(
            tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader)
        )
    }

    /**
     * Null input is refused instead of writing JSON null; callers that need that must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NewTokenResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the resulting text: 21 characters of prefix, 19 of
     * class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NewTokenResponseDto").append(')')
    }
}
