/*
 * Reads and writes ContactDto as a JSON object with a nullable "name" string and a required
 * "details" array, using sub-adapters fetched from Moshi once at construction. fromJson collects
 * the fields, in any order, into local variables and builds the DTO only after the closing brace,
 * so a missing "details" is caught at the end. toJson always writes both keys in a fixed order.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ContactDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactDto>() {
    /**
     * The key order fixes the indices that selectName returns: 0 for "name" and 1 for "details".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "details")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfContactDetailDtoAdapter: JsonAdapter<List<ContactDetailDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContactDetailDto::class.java),
            emptySet(),
            "details",
        )

    override fun fromJson(reader: JsonReader): ContactDto {
        var name: String? = null
        var details: List<ContactDetailDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1, and a repeated key overwrites the earlier value, so the last
            // one wins.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for details fails at once, while an absent key fails
                    // only after endObject.
                    details =
                        listOfContactDetailDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("details", "details", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactDto(
            name,
            details = details ?: throw Util.missingProperty("details", "details", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ContactDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("details")
        listOfContactDetailDtoAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ContactDto").append(')')
    }
}
