/*
 * Reads and writes CouponPlaceAddressDto JSON objects with Moshi, mapping seven keys to seven
 * nullable properties through two shared delegate adapters. No property is required and none has a
 * default, so fromJson needs no mask or reflective constructor. Absent and null keys both end up
 * as null, and unknown keys are skipped.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class CouponPlaceAddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPlaceAddressDto>() {
    /**
     * Index order here drives the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country",
        "city",
        "zipCode",
        "street",
        "houseNumber",
        "latitude",
        "longitude",
    )

    /**
     * Shared by all five string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "country")

    /**
     * Boxed Double, so a JSON null maps to a null coordinate for both latitude and longitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): CouponPlaceAddressDto {
        reader.beginObject()

        var country: String? = null
        var city: String? = null
        var zipCode: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var latitude: Double? = null
        var longitude: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values, so extra fields
                    // sent by the server do not cause errors.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    country = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    street = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Always built through the primary constructor; an empty object {} yields an address with
        // all seven fields null.
        return CouponPlaceAddressDto(
            country = country,
            city = city,
            zipCode = zipCode,
            street = street,
            houseNumber = houseNumber,
            latitude = latitude,
            longitude = longitude,
        )
    }

    override fun toJson(writer: JsonWriter, dto: CouponPlaceAddressDto?) {
        // A null reaches this line only when the adapter is used without the nullSafe wrapper.
        if (dto == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Emits the same seven keys fromJson reads. If the writer's serializeNulls setting is off,
        // null fields are left out of the output.
        writer.beginObject()
        writer.name("country")
        nullableStringAdapter.toJson(writer, dto.country)
        writer.name("city")
        nullableStringAdapter.toJson(writer, dto.city)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, dto.zipCode)
        writer.name("street")
        nullableStringAdapter.toJson(writer, dto.street)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, dto.houseNumber)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, dto.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, dto.longitude)
        writer.endObject()
    }

    /**
     * Capacity 43 equals 21 prefix characters, 21 for CouponPlaceAddressDto and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("CouponPlaceAddressDto").append(')') }
}
