/*
 * Converts ValidateCouponDto to and from a one-key JSON object, {"couponCode": string}, with
 * Moshi. fromJson ignores other keys and throws if couponCode is null or absent, while toJson
 * writes only that key.
 */
package com.obrevik.couponvalidator.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateCouponDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateCouponDto>() {
    private val options = JsonReader.Options.of("couponCode")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "couponCode")

    override fun fromJson(reader: JsonReader): ValidateCouponDto {
        var couponCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode", "couponCode", reader)
            }
        }
        reader.endObject()
        // missingProperty fires only when no couponCode key appeared, because a null from the
        // delegate would already have thrown inside the loop.
        return ValidateCouponDto(couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader))
    }

    override fun toJson(writer: JsonWriter, value: ValidateCouponDto?) {
        // A null DTO throws here, so null values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponCode")
        stringAdapter.toJson(writer, value.couponCode)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("ValidateCouponDto")
            append(')')
        }
}
