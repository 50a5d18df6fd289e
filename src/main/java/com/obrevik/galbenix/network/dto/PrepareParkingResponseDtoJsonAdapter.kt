/*
 * Converts PrepareParkingResponseDto to and from a JSON object with Moshi. fromJson collects the
 * seven keys in any order into nullable locals and skips unknown keys, so extra server fields do
 * no harm. It then builds the DTO and throws on any required value that is null or absent. toJson
 * writes the fields back in declaration order. The three child adapters come from Moshi once at
 * construction, and several fields share each one.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PrepareParkingResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrepareParkingResponseDto>() {
    /**
     * The position of each name here is its case index in fromJson; for example, "prepareExpiry"
     * is 5, so this list and the when cases must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parkingTransactionId", "total",
        "platformComfortCost", "startTime", "endTime", "prepareExpiry", "zoneDetails")

    /**
     * This one adapter serves all four String fields: parkingTransactionId, startTime, endTime and
     * prepareExpiry. The name passed here only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "parkingTransactionId")

    /**
     * Both total and platformComfortCost use this adapter; any null it returns is rejected at each
     * call site.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "total")

    private val zoneDetailsDtoAdapter: JsonAdapter<ZoneDetailsDto> = moshi.adapter(
        ZoneDetailsDto::class.java, emptySet(), "zoneDetails")

    /**
     * Locals start as null so that a key which never appears can be told apart once the object is
     * closed.
     */
    override fun fromJson(reader: JsonReader): PrepareParkingResponseDto {
        var parkingTransactionId: String? = null
        var total: Double? = null
        var platformComfortCost: Double? = null
        var startTime: String? = null
        var endTime: String? = null
        var prepareExpiry: String? = null
        var zoneDetails: ZoneDetailsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field of this DTO throws immediately, because none
                // of them is nullable.
                0 -> parkingTransactionId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("parkingTransactionId", "parkingTransactionId", reader)
                1 -> total = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("total", "total", reader)
                2 -> platformComfortCost = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platformComfortCost", "platformComfortCost", reader)
                3 -> startTime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("startTime", "startTime", reader)
                4 -> endTime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("endTime", "endTime", reader)
                5 -> prepareExpiry = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("prepareExpiry", "prepareExpiry", reader)
                6 -> zoneDetails = zoneDetailsDtoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("zoneDetails", "zoneDetails", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must consume the closing brace before the DTO is built, so the reader is left
        // just past this object.
        reader.endObject()
        // Each required value that is still null here means its key was absent; for example, a
        // reply lacking "zoneDetails" passes the loop but fails here with missingProperty.
        return PrepareParkingResponseDto(
            parkingTransactionId = parkingTransactionId ?:
                throw Util.missingProperty("parkingTransactionId", "parkingTransactionId", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            platformComfortCost = platformComfortCost ?:
                throw Util.missingProperty("platformComfortCost", "platformComfortCost", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            prepareExpiry = prepareExpiry ?:
                throw Util.missingProperty("prepareExpiry", "prepareExpiry", reader),
            zoneDetails = zoneDetails ?:
                throw Util.missingProperty("zoneDetails", "zoneDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PrepareParkingResponseDto?) {
        // A null DTO cannot be written; wrap the adapter with nullSafe() to emit JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, in declaration order, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("parkingTransactionId")
        stringAdapter.toJson(writer, value.parkingTransactionId)
        writer.name("total")
        doubleAdapter.toJson(writer, value.total)
        writer.name("platformComfortCost")
        doubleAdapter.toJson(writer, value.platformComfortCost)
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("prepareExpiry")
        stringAdapter.toJson(writer, value.prepareExpiry)
        writer.name("zoneDetails")
        zoneDetailsDtoAdapter.toJson(writer, value.zoneDetails)
        writer.endObject()
    }

    /**
     * A capacity of 47 is the exact text length: 21 for the prefix, 25 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PrepareParkingResponseDto").append(')')
    }
}
