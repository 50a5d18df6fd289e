/*
 * Converts RefreshTokensResponseWrapperDto to and from a JSON object with "meta" and "response"
 * keys. Each value is handled by an adapter taken from the supplied Moshi. fromJson collects both
 * values in locals and then calls the constructor directly, because this adapter keeps no bit mask
 * for defaults.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RefreshTokensResponseWrapperDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokensResponseWrapperDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

    private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> =
        moshi.adapter(MetaDto::class.java, emptySet(), "meta")

    /**
     * Any resolves to Moshi's built-in untyped adapter, so "response" decodes to a map, list,
     * string, number, boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): RefreshTokensResponseWrapperDto {
        var meta: MetaDto? = null
        var response: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            // Unknown keys are skipped along with their value, and a key that appears twice keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> meta = nullableMetaDtoAdapter.fromJson(reader)
                1 -> response = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshTokensResponseWrapperDto(
            meta = meta,
            response = response,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RefreshTokensResponseWrapperDto?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullableMetaDtoAdapter.toJson(writer, value_.meta)
        writer.name("response")
        nullableAnyAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    /**
     * The capacity of 53 matches the appended text exactly: 21 characters for
     * "GeneratedJsonAdapter(", 31 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RefreshTokensResponseWrapperDto").append(')')
    }
}
