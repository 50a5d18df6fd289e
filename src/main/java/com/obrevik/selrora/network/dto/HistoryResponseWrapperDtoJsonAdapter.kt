/*
 * Reads and writes HistoryResponseWrapperDto as a JSON object with optional "meta" and "response"
 * keys. fromJson fills two locals while scanning names, skips anything unrecognised, and builds
 * the DTO once the object closes. Neither key is required, so {} yields both fields null.
 * "response" goes through Moshi's Any adapter, so its value arrives as plain maps, lists, strings,
 * doubles or booleans rather than a typed DTO.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class HistoryResponseWrapperDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryResponseWrapperDto>() {

    override fun toString(): String {
        return buildString(capacity = 47) {
            append("GeneratedJsonAdapter(").append("HistoryResponseWrapperDto").append(')')
        }
    }

    /**
     * Index 0 maps to "meta" and index 1 to "response"; the branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")
    private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> =
        moshi.adapter(MetaDto::class.java, emptySet<Annotation>(), "meta")
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet<Annotation>(), "response")


    override fun fromJson(reader: JsonReader): HistoryResponseWrapperDto? {
        var meta: MetaDto? = null
        var response: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The value must be skipped as well as the name, or the reader would stay
                    // positioned inside the unknown entry.
                    reader.skipValue()
                }

                0 ->
                    meta = nullableMetaDtoAdapter.fromJson(reader)

                1 ->
                    response = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return HistoryResponseWrapperDto(
            meta = meta,
            response = response,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoryResponseWrapperDto?) {
        // A null top-level value is rejected outright; wrapping with nullSafe() handles that case
        // before this method is called.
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
}
