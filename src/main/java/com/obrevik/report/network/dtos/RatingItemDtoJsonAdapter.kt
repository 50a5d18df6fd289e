/*
 * Reads and writes RatingItemDto as a one-key JSON object through a String adapter from Moshi.
 * Unknown keys are skipped, and a repeated "rating" keeps the last value. A null rating throws a
 * Moshi data exception at once, while a missing one throws only after endObject.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatingItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "rating")

    public override fun fromJson(reader: JsonReader): RatingItemDto {
        var rating: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    rating = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rating", "rating", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"rating":"5"} gives RatingItemDto("5"), while {} throws for rating.
        return RatingItemDto(
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    /**
     * The output always has exactly one key, for example {"rating":"5"} for RatingItemDto("5").
     */
    public override fun toJson(writer: JsonWriter, value_: RatingItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        stringAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(RatingItemDto)": 21 + 13 + 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RatingItemDto").append(')')
    }
}
