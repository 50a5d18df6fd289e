/*
 * Reads and writes AddressDto as a flat JSON object of twelve optional members. fromJson starts
 * every field as null, fills in those whose names match the options table and skips any other key,
 * so a missing key and an explicit JSON null both end up as null. Because no member is required,
 * no mix of present or absent keys raises a missing-property error; only a value of the wrong JSON
 * type fails inside the delegate adapters. toJson writes the twelve names in one fixed order;
 * whether null-valued members show up in the output follows the writer's serializeNulls setting.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressDto>() {

    /**
     * Each name's position is the index selectName returns and must match the numbered branch of
     * the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", // [0]
        "zipCode", // [1]
        "city", // [2]
        "country", // [3]
        "street", // [4]
        "houseNumber", // [5]
        "state", // [6]
        "county", // [7]
        "building", // [8]
        "floor", // [9]
        "door", // [10]
        "comment" // [11]
    )

    /**
     * The boxed Integer class makes JSON null come back as null, where a primitive int adapter
     * would reject it.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "type")
    /**
     * One string adapter is reused for all eleven string members; the property name passed here
     * only labels error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "zipCode")

    override fun fromJson(reader: JsonReader): AddressDto {
        reader.beginObject()
        var type: Int? = null
        var zipCode: String? = null
        var city: String? = null
        var country: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var state: String? = null
        var county: String? = null
        var building: String? = null
        var floor: String? = null
        var door: String? = null
        var comment: String? = null

        while (reader.hasNext()) {
            // Each returned index picks the variable to fill; a repeated key overwrites the
            // earlier value, and members may come in any order.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    street = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    state = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    county = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    building = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    floor = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    door = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested objects or arrays
                    // included, so the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so a caller reading an enclosing array or object continues
        // from the right place.
        reader.endObject()
        return AddressDto(
            type = type,
            zipCode = zipCode,
            city = city,
            country = country,
            street = street,
            houseNumber = houseNumber,
            state = state,
            county = county,
            building = building,
            floor = floor,
            door = door,
            comment = comment
        )
    }

    /**
     * Writes the members in the same order as the options table, starting with the numeric type.
     */
    override fun toJson(writer: JsonWriter, value_: AddressDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("county")
        nullableStringAdapter.toJson(writer, value_.county)
        writer.name("building")
        nullableStringAdapter.toJson(writer, value_.building)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value_.floor)
        writer.name("door")
        nullableStringAdapter.toJson(writer, value_.door)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    /**
     * The capacity is the literal's length, which exactly fits the three appended pieces.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AddressDto)".length.let { capacity ->
            StringBuilder(capacity).apply {
                append("GeneratedJsonAdapter(").append("AddressDto").append(')')
            }
        }.toString()
    }
}
