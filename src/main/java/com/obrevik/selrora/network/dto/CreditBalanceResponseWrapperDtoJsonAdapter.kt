/*
 * Converts CreditBalanceResponseWrapperDto to and from a JSON object holding meta and response.
 * fromJson reads the names in one pass, decodes meta through the MetaDto adapter and response
 * through Moshi's adapter for Any, then builds the wrapper at the end; missing keys stay null and
 * a repeated key keeps its last value. toJson always writes both keys in a fixed order.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditBalanceResponseWrapperDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditBalanceResponseWrapperDto>() {
    /**
     * Index 0 is meta, index 1 is response, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

    private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> =
        moshi.adapter(MetaDto::class.java, emptySet(), "meta")

    /**
     * Moshi's Any adapter yields plain maps, lists, strings, doubles, booleans or null, so a
     * balance object in response arrives as a map, not a CreditBalanceResponseDto.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(CreditBalanceResponseWrapperDto)"

    override fun fromJson(reader: JsonReader): CreditBalanceResponseWrapperDto {
        var meta: MetaDto? = null
        var response: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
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

        return CreditBalanceResponseWrapperDto(
            meta = meta,
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditBalanceResponseWrapperDto?) {
        // A null wrapper is rejected; null fields inside it are written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("meta")
        nullableMetaDtoAdapter.toJson(writer, value.meta)

        writer.name("response")
        nullableAnyAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
