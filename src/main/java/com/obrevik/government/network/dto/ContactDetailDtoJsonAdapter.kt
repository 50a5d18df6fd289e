/*
 * Moshi adapter for ContactDetailDto that reads a nullable value and a required type from a JSON
 * object and writes both back. The type is checked twice: a JSON null fails while it is read, and
 * an absent key fails when the object is built.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactDetailDtoJsonAdapter(moshi : Moshi) : JsonAdapter<ContactDetailDto>() {
    private val options = JsonReader.Options.of("value",
            "type")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "value")

    /**
     * The String adapter from Moshi yields null for a JSON null, which is why reading type still
     * checks for null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader : JsonReader): ContactDetailDto {
        var value : String? = null
        var type : String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = nullableStringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactDetailDto(
                value = value,
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer : JsonWriter, value : ContactDetailDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // A null value goes to the nullable adapter as is, while type is non-null by construction.
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContactDetailDto)"
    }
}
