/*
 * Converts ProgramAuditDto to and from JSON with Moshi. fromJson streams the object's keys into
 * nullable locals and builds the DTO only after the object closes. toJson writes the six keys back
 * in a fixed order. Both directions share one Int adapter and one String adapter, taken from the
 * Moshi instance when the adapter is built. On read, every field is required and must be non-null,
 * and unknown keys are skipped.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgramAuditDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramAuditDto>() {
    /**
     * The index of each name here picks the branch in fromJson's when, so reordering this list
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ZipCode",
        "Street",
        "Country",
        "City",
        "Lat",
        "Lng"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "zipCode")

    /**
     * One String adapter serves street, country, city, latitude and longitude; the "street"
     * argument only labels it in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "street")

    override fun fromJson(reader: JsonReader): ProgramAuditDto {
        // Each local stays null until its key is read, which lets the constructor call below tell
        // an absent key from a present one.
        var zipCode: Int? = null
        var street: String? = null
        var country: String? = null
        var city: String? = null
        var latitude: String? = null
        var longitude: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null fails here with unexpectedNull, which is a
                // different error from missingProperty for a key that never appears.
                0 -> zipCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode",
                    "ZipCode", reader)
                1 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
                    "Street", reader)
                2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                    "Country", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                    "City", reader)
                4 -> latitude = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "Lat", reader)
                5 -> longitude = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "Lng", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are accepted and the last one wins, because each branch simply overwrites
        // its local; for example {"City":"A","City":"B"} gives city B.
        return ProgramAuditDto(
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "ZipCode", reader),
            street = street ?: throw Util.missingProperty("street", "Street", reader),
            country = country ?: throw Util.missingProperty("country", "Country", reader),
            city = city ?: throw Util.missingProperty("city", "City", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "Lat", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "Lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgramAuditDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ZipCode")
        intAdapter.toJson(writer, value.zipCode)
        writer.name("Street")
        stringAdapter.toJson(writer, value.street)
        writer.name("Country")
        stringAdapter.toJson(writer, value.country)
        writer.name("City")
        stringAdapter.toJson(writer, value.city)
        writer.name("Lat")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("Lng")
        stringAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProgramAuditDto").append(')')
    }
}
