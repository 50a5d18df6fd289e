/*
 * Converts between a JSON object and SecretDto, which has four string fields: animationType,
 * validFrom, validTo and image. fromJson walks the object's members in any order and matches each
 * name against options. It holds the values in nullable locals until endObject, then builds the
 * DTO only if all four were seen. toJson writes the same four names in a fixed order through the
 * shared string adapter.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [SecretDto]; all four fields are required and non-null.
 */
class SecretDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SecretDto>() {

    /**
     * The index of each name here is its branch number in fromJson's when, so "validTo" is 2;
     * reordering this list means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "animationType",
        "validFrom",
        "validTo",
        "image",
    )

    /**
     * One String adapter serves all four fields, although the field name passed here is only the
     * first one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "animationType")

    override fun fromJson(reader: JsonReader): SecretDto {
        var animationType: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known name throws at once, while a repeated name simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> animationType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animationType", "animationType", reader)
                1 -> validFrom =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                2 -> validTo =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validTo", "validTo", reader)
                3 -> image =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null and throws a missing-property error.
        // The checks run in argument order, so an empty object reports animationType.
        return SecretDto(
            animationType = animationType ?: throw Util.missingProperty("animationType", "animationType", reader),
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
            validTo = validTo ?: throw Util.missingProperty("validTo", "validTo", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
        )
    }

    /**
     * Null is rejected rather than written as JSON null; a caller that needs null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SecretDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("animationType")
        stringAdapter.toJson(writer, value.animationType)
        writer.name("validFrom")
        stringAdapter.toJson(writer, value.validFrom)
        writer.name("validTo")
        stringAdapter.toJson(writer, value.validTo)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SecretDto)"
}
