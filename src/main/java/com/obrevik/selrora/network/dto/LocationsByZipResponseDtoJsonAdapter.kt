/*
 * Maps LocationsByZipResponseDto to and from a JSON object with keys "ssid" and "options". Unlike
 * the history adapter, both keys here are optional and nullable, so missing or null values become
 * null fields and no exception is raised for them. fromJson reads names in one pass, skips unknown
 * ones, and builds the DTO after endObject. toJson writes "ssid" then "options".
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "unused")
class LocationsByZipResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsByZipResponseDto>() {

    override fun toString(): String {
        return buildString(capacity = 47) {
            append("GeneratedJsonAdapter(").append("LocationsByZipResponseDto").append(')')
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "options")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "sessionId")
    /**
     * The list adapter is nullable, so "options": null and an absent key both leave options null
     * instead of throwing.
     */
    private val nullableListOfOptionDtoAdapter: JsonAdapter<List<OptionDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OptionDto::class.java,
            ),
            emptySet<Annotation>(),
            "options",
        )


    override fun fromJson(reader: JsonReader): LocationsByZipResponseDto? {
        var sessionId: String? = null
        var options: List<OptionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The local variable options shadows the field, so this. is needed to pass the name
            // table rather than the parsed list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    sessionId = nullableStringAdapter.fromJson(reader)

                1 ->
                    options = nullableListOfOptionDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return LocationsByZipResponseDto(
            sessionId = sessionId,
            options = options,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationsByZipResponseDto?) {
        // Throws for a null DTO; use nullSafe() where null must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("options")
        nullableListOfOptionDtoAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
