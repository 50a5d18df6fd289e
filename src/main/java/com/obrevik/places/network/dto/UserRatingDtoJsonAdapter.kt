/*
 * Converts a UserRatingDto to and from a JSON object that holds a single integer score. Unlike the
 * ratings adapter, this one treats score as required: fromJson rejects both a null score and an
 * object without one, and it skips any other keys.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserRatingDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score")

    /**
     * Uses the primitive Int type, so the adapter is non-nullable, and a fractional score such as
     * 3.5 fails instead of being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "score")

    override fun fromJson(reader: JsonReader): UserRatingDto {
        reader.beginObject()
        var score: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                    "score", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty throws only after endObject has consumed the object, so an empty object
        // {} fails here with the score key named.
        return UserRatingDto(
            score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserRatingDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserRatingDto").append(')')
    }
}
