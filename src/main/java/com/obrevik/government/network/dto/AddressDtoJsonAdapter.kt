/*
 * Moshi adapter that converts AddressDto to and from a JSON object. fromJson matches names against
 * a prebuilt options table and sends each value to a nullable string or double adapter by its
 * index. It builds the object once the reader leaves the object, and toJson writes all twelve keys
 * in a fixed order. Both directions share the two delegate adapters and the latitude and longitude
 * key names.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressDtoJsonAdapter(moshi : Moshi) : JsonAdapter<AddressDto>() {
    /**
     * The index of each name here is its case number in fromJson, so adding or reordering names
     * means renumbering the when branches.
     */
    private val options = JsonReader.Options.of("zipCode",
            "city",
            "country",
            "street",
            "houseNumber",
            "state",
            "county",
            "floor",
            "door",
            "comment",
            "latitude",
            "longitude")

    /**
     * One nullable adapter serves all ten string fields, since they share the same type and have
     * no qualifiers.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "zipCode")

    /**
     * javaObjectType requests the boxed Double, so a JSON null is read as null instead of failing
     * as the primitive double adapter would.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "lat")

    override fun fromJson(reader : JsonReader): AddressDto {
        // Locals start at null, so a key absent from the JSON leaves its field null in the result.
        var zipCode : String? = null
        var city : String? = null
        var country : String? = null
        var street : String? = null
        var houseNumber : String? = null
        var state : String? = null
        var county : String? = null
        var floor : String? = null
        var door : String? = null
        var comment : String? = null
        var latitude : Double? = null
        var longitude : Double? = null
        reader.beginObject()
        // A key that appears twice keeps its last value, because each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> zipCode = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                3 -> street = nullableStringAdapter.fromJson(reader)
                4 -> houseNumber = nullableStringAdapter.fromJson(reader)
                5 -> state = nullableStringAdapter.fromJson(reader)
                6 -> county = nullableStringAdapter.fromJson(reader)
                7 -> floor = nullableStringAdapter.fromJson(reader)
                8 -> door = nullableStringAdapter.fromJson(reader)
                9 -> comment = nullableStringAdapter.fromJson(reader)
                10 -> latitude = nullableDoubleAdapter.fromJson(reader)
                11 -> longitude = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so even an empty object such as {} yields an AddressDto with every
        // property null.
        return AddressDto(
                zipCode = zipCode,
                city = city,
                country = country,
                street = street,
                houseNumber = houseNumber,
                state = state,
                county = county,
                floor = floor,
                door = door,
                comment = comment,
                lat = latitude,
                lng = longitude
        )
    }

    override fun toJson(writer : JsonWriter, value : AddressDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named. Whether a null property appears as an explicit null or is dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value.houseNumber)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("county")
        nullableStringAdapter.toJson(writer, value.county)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value.floor)
        writer.name("door")
        nullableStringAdapter.toJson(writer, value.door)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        // The DTO's lat and lng go out under the latitude and longitude keys, the same names
        // fromJson reads.
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddressDto)"
    }
}
