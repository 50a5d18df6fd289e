/*
 * Converts RatingsDto to and from a JSON object whose keys match its property names. fromJson
 * collects each known key into a nullable local and skips unknown keys, so any subset of the three
 * keys, including none, yields a RatingsDto. toJson always writes all three keys in a fixed order.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RatingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RatingsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allTime", "periodic", "myScore")

    /**
     * Shared by allTime and periodic, and values are narrowed to Float, so a wire value like
     * 4.123456789 loses the digits beyond float precision.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "allTime")

    /**
     * Moshi reads an int only when the value is exactly representable, so a fractional myScore
     * such as 4.5 throws instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "myScore")

    override fun fromJson(reader: JsonReader): RatingsDto {
        reader.beginObject()
        var allTime: Float? = null
        var periodic: Float? = null
        var myScore: Int? = null
        while (reader.hasNext()) {
            // The branch numbers follow the key order in options.
            when (reader.selectName(options)) {
                0 -> allTime = floatAdapter.fromJson(reader)
                1 -> periodic = floatAdapter.fromJson(reader)
                2 -> myScore = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RatingsDto(
            allTime = allTime,
            periodic = periodic,
            myScore = myScore
        )
    }

    override fun toJson(writer: JsonWriter, value: RatingsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allTime")
        floatAdapter.toJson(writer, value.allTime)
        writer.name("periodic")
        floatAdapter.toJson(writer, value.periodic)
        writer.name("myScore")
        intAdapter.toJson(writer, value.myScore)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the result: 21 characters of prefix, 10 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RatingsDto").append(')')
    }
}
