/*
 * Serialises LocationsByZipResponseWrapperDto as {"meta": ..., "response": ...} and parses it
 * back. "meta" is decoded by the MetaDto adapter from the Moshi instance, and "response" by the
 * generic Any adapter, which yields maps, lists and primitives. Both keys may be missing or null,
 * and other keys are skipped. The DTO is built only after the whole object has been read.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class LocationsByZipResponseWrapperDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsByZipResponseWrapperDto>() {

    override fun toString(): String {
        return buildString(capacity = 54) {
            append("GeneratedJsonAdapter(").append("LocationsByZipResponseWrapperDto").append(')')
        }
    }

    /**
     * Name order fixes the branch indexes: 0 is "meta" and 1 is "response".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")
    private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> =
        moshi.adapter(MetaDto::class.java, emptySet<Annotation>(), "meta")
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet<Annotation>(), "response")


    override fun fromJson(reader: JsonReader): LocationsByZipResponseWrapperDto? {
        var meta: MetaDto? = null
        var response: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised entries are dropped name and value together, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    meta = nullableMetaDtoAdapter.fromJson(reader)

                1 ->
                    response = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No required-field check is made, so an empty object produces both properties null.
        return LocationsByZipResponseWrapperDto(
            meta = meta,
            response = response,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationsByZipResponseWrapperDto?) {
        // Rejects a null value; wrap with nullSafe() to serialise nullable wrappers.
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
