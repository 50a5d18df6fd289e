/*
 * Converts ProductOwnerDto to and from a JSON object with two required string keys, ownerId and
 * ownerName. Reading stores each key's value in a nullable local as it appears, in any order, and
 * builds the DTO only after the object closes. Writing emits both keys in a fixed order through
 * one shared string adapter.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductOwnerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductOwnerDto>() {
    /**
     * The position of each name sets the index selectName returns: 0 for ownerId and 1 for
     * ownerName, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ownerId", "ownerName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ownerId")

    override fun fromJson(reader: JsonReader): ProductOwnerDto {
        var ownerId: String? = null
        var ownerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"ownerId":"a","x":1,"ownerName":"b"} the names select 0, -1 and 1, so x is
            // skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the object ends.
                0 -> ownerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                1 -> ownerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerName", "ownerName", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductOwnerDto(
            ownerId = ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
            ownerName = ownerName ?: throw Util.missingProperty("ownerName", "ownerName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductOwnerDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ownerId")
        stringAdapter.toJson(writer, value.ownerId)
        writer.name("ownerName")
        stringAdapter.toJson(writer, value.ownerName)
        writer.endObject()
    }

    /**
     * The capacity of 37 is exactly the result's length: a 21-character prefix, a 15-character
     * type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProductOwnerDto").append(')')
    }
}
