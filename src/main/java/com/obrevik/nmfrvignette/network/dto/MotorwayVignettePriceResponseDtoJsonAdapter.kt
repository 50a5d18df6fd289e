/*
 * Converts between JSON objects and MotorwayVignettePriceResponseDto using Moshi. fromJson reads
 * the object's names once and matches each one against options by index. It reads each value with
 * a shared String or Double adapter and keeps it in a local variable. Once the object closes, all
 * five locals must be set, or construction fails. toJson writes the same five names in a fixed
 * order with the same adapters, which are fetched from Moshi once at construction and reused on
 * every call.
 */
package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MotorwayVignettePriceResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorwayVignettePriceResponseDto>() {
    /**
     * The order of this list fixes the indices that selectName returns: vignetteCategory is 0 and
     * cost is 4. Reordering it without changing the when branches in fromJson would store values
     * in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "vignetteCategory",
        "vignetteType",
        "validityStart",
        "platformComfortCost",
        "cost",
    )

    /**
     * One String adapter reads and writes all three text fields. The "vignetteCategory" label only
     * shapes Moshi's error text.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "vignetteCategory")

    /**
     * Shared by platformComfortCost and cost.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(),
        "platformComfortCost")

    @Suppress("UnusedExpression")
    override fun fromJson(reader: JsonReader): MotorwayVignettePriceResponseDto {
        // Each local starts as null so that a name missing from the input can be told apart from
        // one that was read. An explicit JSON null throws as soon as it is read, so a null left
        // here afterwards can only mean the name was never seen.
        var vignetteCategory: String? = null
        var vignetteType: String? = null
        var validityStart: String? = null
        var platformComfortCost: Double? = null
        var cost: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1. A name that appears twice is read twice, and the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> vignetteCategory = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vignetteCategory", "vignetteCategory", reader)

                1 -> vignetteType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vignetteType", "vignetteType", reader)

                2 -> validityStart = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validityStart", "validityStart", reader)

                3 -> platformComfortCost = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platformComfortCost", "platformComfortCost",
                                reader)

                4 -> cost = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cost", "cost", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name. Otherwise the reader would
                    // still sit on the value when hasNext and selectName run next.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing properties are checked only after the whole object has been consumed, and in
        // this argument order. For example, an object holding only cost fails on vignetteCategory.
        return MotorwayVignettePriceResponseDto(
            vignetteCategory = vignetteCategory
                    ?: throw Util.missingProperty("vignetteCategory", "vignetteCategory", reader),
            vignetteType = vignetteType
                    ?: throw Util.missingProperty("vignetteType", "vignetteType", reader),
            validityStart = validityStart
                    ?: throw Util.missingProperty("validityStart", "validityStart", reader),
            platformComfortCost = platformComfortCost
                    ?: throw Util.missingProperty("platformComfortCost", "platformComfortCost",
                            reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MotorwayVignettePriceResponseDto?) {
        // A null value throws instead of writing JSON null, so nullable output needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vignetteCategory")
        stringAdapter.toJson(writer, value_.vignetteCategory)
        writer.name("vignetteType")
        stringAdapter.toJson(writer, value_.vignetteType)
        writer.name("validityStart")
        stringAdapter.toJson(writer, value_.validityStart)
        writer.name("platformComfortCost")
        doubleAdapter.toJson(writer, value_.platformComfortCost)
        writer.name("cost")
        doubleAdapter.toJson(writer, value_.cost)
        writer.endObject()
    }

    /**
     * 54 is the exact length of "GeneratedJsonAdapter(MotorwayVignettePriceResponseDto)", 21 + 32
     * + 1 characters, so the builder never has to grow.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("MotorwayVignettePriceResponseDto").append(')')
        }
}
