/*
 * Converts PrepareParkingRequestDto to and from a JSON object with Moshi. fromJson reads keys in
 * any order into nullable locals, then builds the DTO and fails if a required field is null or
 * absent. toJson writes all four fields in a fixed order. The child adapters are fetched from the
 * Moshi instance once, at construction, and both directions reuse them.
 */
package com.obrevik.galbenix.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PrepareParkingRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrepareParkingRequestDto>() {
    /**
     * Each name's position in this list is its case number in fromJson's when, so the list and the
     * cases must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zoneCode", "ticketNumber",
        "maxPlannedTime", "vehicle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "zoneCode")

    /**
     * This is also a String adapter, but its result is not null-checked, so a JSON null for
     * ticketNumber is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ticketNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "maxPlannedTime")

    private val nmfrVehicleDtoAdapter: JsonAdapter<NmfrVehicleDto> =
        moshi.adapter(NmfrVehicleDto::class.java, emptySet(), "vehicle")

    override fun fromJson(reader: JsonReader): PrepareParkingRequestDto {
        // Each local stays null until its key is read, which is how the final step tells a missing
        // key from a present one.
        var zoneCode: String? = null
        var ticketNumber: String? = null
        var maxPlannedTime: Int? = null
        var vehicle: NmfrVehicleDto? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull,
                // before any later keys are read.
                0 -> zoneCode = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("zoneCode", "zoneCode", reader)
                1 -> ticketNumber = nullableStringAdapter.fromJson(reader)
                2 -> maxPlannedTime = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("maxPlannedTime", "maxPlannedTime", reader)
                3 -> vehicle = nmfrVehicleDtoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("vehicle", "vehicle", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared; for example,
        // {"zoneCode":"A","vehicle":{...}} fails on maxPlannedTime with missingProperty.
        return PrepareParkingRequestDto(
            zoneCode = zoneCode ?: throw Util.missingProperty("zoneCode", "zoneCode", reader),
            ticketNumber = ticketNumber,
            maxPlannedTime = maxPlannedTime ?:
                throw Util.missingProperty("maxPlannedTime", "maxPlannedTime", reader),
            vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PrepareParkingRequestDto?) {
        // A null DTO cannot be written; callers must wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoneCode")
        stringAdapter.toJson(writer, value.zoneCode)
        writer.name("ticketNumber")
        nullableStringAdapter.toJson(writer, value.ticketNumber)
        writer.name("maxPlannedTime")
        intAdapter.toJson(writer, value.maxPlannedTime)
        writer.name("vehicle")
        nmfrVehicleDtoAdapter.toJson(writer, value.vehicle)
        writer.endObject()
    }

    /**
     * A capacity of 46 is the exact length of the built text: 21 for the prefix, 24 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PrepareParkingRequestDto")
        append(')')
    }
}
