/*
 * Converts ProgramAuditDto to and from JSON by hand-walking Moshi's streaming reader and writer.
 * The constructor resolves one options table and two value adapters once, and both directions
 * reuse them. fromJson fills local variables key by key and builds the DTO only after the closing
 * brace. toJson writes the six keys in a fixed order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class ProgramAuditDto(
 *     val zipCode: Int?,
 *     val street: String?,
 *     val country: String?,
 *     val city: String?,
 *     val latitude: String?,
 *     val longitude: String?,
 * )
 * ```
 */
class ProgramAuditDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramAuditDto>() {

    /**
     * The position of each name here is the index selectName returns, so it must match the
     * branches in fromJson: for example, a "Lat" key yields 4 and fills latitude.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ZipCode", "Street", "Country", "City", "Lat", "Lng")
    /**
     * Asks Moshi for the boxed Integer type so that a JSON null decodes to a Kotlin null instead
     * of failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "zipCode"
    )
    /**
     * This single String adapter serves all five string properties, not only street.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "street"
    )

    /**
     * Every property starts as null, so a key missing from the object leaves its property null. If
     * a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProgramAuditDto {
        var zipCode: Int? = null
        var street: String? = null
        var country: String? = null
        var city: String? = null
        var latitude: String? = null
        var longitude: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key returns -1, and its name and value are both skipped so the reader
            // stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> zipCode = nullableIntAdapter.fromJson(reader)
                1 -> street = nullableStringAdapter.fromJson(reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
                4 -> latitude = nullableStringAdapter.fromJson(reader)
                5 -> longitude = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing here checks for required keys, so an empty object {} yields a DTO whose six
        // fields are all null.
        return ProgramAuditDto(
            zipCode = zipCode,
            street = street,
            country = country,
            city = city,
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgramAuditDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written even when null, as a name followed by a null value.
        writer.beginObject()
        writer.name("ZipCode")
        nullableIntAdapter.toJson(writer, value.zipCode)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("Country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("Lat")
        nullableStringAdapter.toJson(writer, value.latitude)
        writer.name("Lng")
        nullableStringAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "ProgramAuditDto" is 15 and ")" is 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProgramAuditDto").append(')')
    }

}
