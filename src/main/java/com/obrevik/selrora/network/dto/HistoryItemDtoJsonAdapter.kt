/*
 * Converts HistoryItemDto to and from a JSON object with the keys "datetime", "partner", "method"
 * and "points". fromJson skips unknown keys, reads each known key into a nullable local, and
 * builds the DTO only when all four were seen with non-null values. No property has a default, so
 * it calls the constructor directly and needs no mask or reflection.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class HistoryItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HistoryItemDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "partner",
        "method",
        "points",
    )

    /**
     * Primitive long and int adapters match the non-null createdAt and points properties;
     * stringAdapter is shared by partner and method.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "partnerName")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "points")

    override fun fromJson(reader: JsonReader): HistoryItemDto {
        // The nullable locals act as presence flags: a null after the loop means the key never
        // appeared, which triggers missingProperty.
        var createdAt: Long? = null
        var partnerName: String? = null
        var method: String? = null
        var points: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull, naming the Kotlin property first and the JSON
                // key second, for example createdAt and datetime.
                0 -> createdAt = (longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "datetime", reader))
                1 -> partnerName = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("partnerName", "partner", reader))
                2 -> method = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("method", "method", reader))
                3 -> points = (intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("points", "points", reader))
            }
        }
        reader.endObject()

        return HistoryItemDto(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "datetime", reader),
            partnerName = partnerName ?: throw Util.missingProperty("partnerName", "partner", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
        )
    }

    /**
     * Writes the four keys in table order; a null item throws instead of being written as null.
     */
    override fun toJson(writer: JsonWriter, value: HistoryItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("partner")
        stringAdapter.toJson(writer, value.partnerName)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("points")
        intAdapter.toJson(writer, value.points)
        writer.endObject()
    }

    /**
     * 36 is exactly the length of "GeneratedJsonAdapter(HistoryItemDto)".
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("HistoryItemDto").append(')')
        }
}
