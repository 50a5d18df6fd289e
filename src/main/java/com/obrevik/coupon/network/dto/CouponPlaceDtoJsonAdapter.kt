/*
 * Converts a CouponPlaceDto to and from a JSON object with the keys placeGuid, name and address.
 * Reading walks the object's keys once. It keeps the last value seen for each known key, skips any
 * other key together with its value, and then builds the DTO. Writing always emits all three keys
 * in that fixed order. placeGuid and name are required strings, while address may be absent or
 * null.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class CouponPlaceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPlaceDto>() {

    /**
     * The positions here are the numbers selectName returns, so the 0, 1 and 2 branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("placeGuid",
            "name",
            "address")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "placeGuid")

    private val nullableCouponPlaceAddressDtoAdapter:
            JsonAdapter<CouponPlaceAddressDto?> = moshi.adapter<CouponPlaceAddressDto?>(
            CouponPlaceAddressDto::class.java, emptySet(), "address")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CouponPlaceDto" + ")"
    }

    override fun fromJson(reader: JsonReader): CouponPlaceDto {
        reader.beginObject()
        var placeGuid: String? = null
        var name: String? = null
        var address: CouponPlaceAddressDto? = null
        while (reader.hasNext()) {
            // An explicit JSON null for placeGuid or name fails at once through unexpectedNull. A
            // key that never appears is caught only after the loop, through missingProperty.
            // address accepts null and is then left unset.
            when (reader.selectName(options)) {
                0 -> placeGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeGuid",
                        "placeGuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> address = nullableCouponPlaceAddressDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponPlaceDto(
                placeGuid = placeGuid ?: throw Util.missingProperty("placeGuid", "placeGuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address = address
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CouponPlaceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeGuid")
        stringAdapter.toJson(writer, value_.placeGuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableCouponPlaceAddressDtoAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
