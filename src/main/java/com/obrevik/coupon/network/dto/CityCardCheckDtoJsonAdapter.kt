/*
 * Converts CityCardCheckDto to and from a JSON object with one "cityCardStatus" string and hands
 * the string itself to Moshi's String adapter. Reading matches each key against a fixed options
 * table and skips any other key. It fails unless the key appeared with a non-null value. Writing
 * refuses a null DTO.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityCardCheckDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CityCardCheckDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cityCardStatus")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CityCardCheckDto {
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for "cityCardStatus" and -1 for any other key; if the key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "cityCardStatus",
                    reader
                )
            }
        }
        reader.endObject()

        // Reaching here without the key throws missingProperty, while an explicit null already
        // threw above.
        return CityCardCheckDto(
            status = status ?: throw Util.missingProperty("status", "cityCardStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CityCardCheckDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cityCardStatus")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 38) {
            append("GeneratedJsonAdapter(").append("CityCardCheckDto").append(')')
        }
}
