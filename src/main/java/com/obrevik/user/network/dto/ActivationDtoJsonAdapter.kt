/*
 * Converts ActivationDto to and from a JSON object with two required string members, partnerId and
 * token. fromJson walks the object's names, matches each against a fixed options table, and hands
 * value parsing to one String adapter taken from the given Moshi instance; unknown members are
 * skipped. A member that is present but null fails at once, while a member that never appears
 * fails only after the whole object has been consumed. toJson rejects a null DTO and writes both
 * members in a fixed order.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivationDto>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "partnerId", // [0]
        "token" // [1]
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "partnerId")

    override fun fromJson(reader: JsonReader): ActivationDto {
        reader.beginObject()
        var partnerId: String? = null
        var token: String? = null

        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last occurrence wins;
            // keys may arrive in any order.
            when (reader.selectName(options)) {
                0 -> {
                    partnerId = stringAdapter.fromJson(reader)
                    if (partnerId == null) {
                        throw Util.unexpectedNull("partnerId", "partnerId", reader)
                    }
                }

                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Reached only when the key never appeared at all, since an explicit null already threw
        // inside the loop.
        if (partnerId == null) {
            throw Util.missingProperty("partnerId", "partnerId", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }

        return ActivationDto(
            partnerId = partnerId,
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partnerId")
        stringAdapter.toJson(writer, value_.partnerId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * The StringBuilder is presized to the literal's length, which equals the combined length of
     * the three appended pieces.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ActivationDto)".length.let { capacity ->
            StringBuilder(capacity).apply {
                append("GeneratedJsonAdapter(").append("ActivationDto").append(')')
            }
        }.toString()
    }
}
