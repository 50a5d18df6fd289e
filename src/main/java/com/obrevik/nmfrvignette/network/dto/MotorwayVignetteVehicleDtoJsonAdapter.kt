/*
 * Reads and writes MotorwayVignetteVehicleDto as a JSON object with three string fields: id,
 * licensePlateNumber and countryCode. All three go through one String adapter taken from Moshi at
 * construction. fromJson collects values into nullable locals while it scans the names, and it
 * skips unknown names. It builds the object only after the JSON object ends and all three fields
 * have been seen. toJson writes the three fields in the same order.
 */
package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MotorwayVignetteVehicleDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorwayVignetteVehicleDto>() {
    /**
     * Indices 0 to 2 follow this order and must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "licensePlateNumber",
        "countryCode",
    )

    /**
     * The "id" label only affects Moshi's error text; the same adapter reads all three fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    @Suppress("UnusedExpression")
    override fun fromJson(reader: JsonReader): MotorwayVignetteVehicleDto {
        var id: String? = null
        var licensePlateNumber: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value. An explicit JSON null throws at once
            // rather than being treated as absent.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> licensePlateNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("licensePlateNumber", "licensePlateNumber",
                                reader)

                2 -> countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left on
                    // the value and the next name lookup would fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a","countryCode":"NO"} reaches this point and then fails with a
        // missing-property error for licensePlateNumber.
        return MotorwayVignetteVehicleDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            licensePlateNumber = licensePlateNumber
                    ?: throw Util.missingProperty("licensePlateNumber", "licensePlateNumber", reader),
            countryCode = countryCode
                    ?: throw Util.missingProperty("countryCode", "countryCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MotorwayVignetteVehicleDto?) {
        // A null value throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("licensePlateNumber")
        stringAdapter.toJson(writer, value_.licensePlateNumber)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }

    /**
     * 48 is the exact length of "GeneratedJsonAdapter(MotorwayVignetteVehicleDto)", 21 + 26 + 1
     * characters.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("MotorwayVignetteVehicleDto")
            append(')')
        }
}
