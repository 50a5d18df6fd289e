/*
 * Converts ReadableCouponListItemDto to and from a JSON object with Moshi, using one String
 * delegate for all six properties. fromJson matches each key through options, skips unknown keys
 * and requires every field to be present and non-null. toJson writes the six keys in the same
 * order as options.
 */
package com.obrevik.couponvalidator.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadableCouponListItemDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReadableCouponListItemDto>() {
    /**
     * Positions 0 to 5 here are the branch numbers in fromJson, so changing the order here means
     * changing the branches too.
     */
    private val options = JsonReader.Options.of("id", "title", "discount", "couponCodeType",
        "validFrom", "validUntil")

    /**
     * One delegate serves all six fields because each of them is a non-null String.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ReadableCouponListItemDto {
        var id: String? = null
        var title: String? = null
        var discount: String? = null
        var couponCodeType: String? = null
        var validFrom: String? = null
        var validUntil: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the delegate returns null for any field, unexpectedNull throws at once,
                // before later keys are read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> discount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                3 -> couponCodeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCodeType", "couponCodeType", reader)
                4 -> validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                5 -> validUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validUntil", "validUntil", reader)
            }
        }
        reader.endObject()
        // Absent keys are reported here in property order: when both id and title are missing, the
        // error names id.
        return ReadableCouponListItemDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
            couponCodeType = couponCodeType ?: throw Util.missingProperty("couponCodeType", "couponCodeType", reader),
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
            validUntil = validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadableCouponListItemDto?) {
        // Rejects a null DTO; wrapping the adapter with nullSafe() allows one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
        writer.name("couponCodeType")
        stringAdapter.toJson(writer, value.couponCodeType)
        writer.name("validFrom")
        stringAdapter.toJson(writer, value.validFrom)
        writer.name("validUntil")
        stringAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("ReadableCouponListItemDto")
            append(')')
        }
}
