/*
 * Converts between JSON objects and ParkingResponseDto with Moshi's streaming reader and writer.
 * The constructor asks the Moshi instance for one adapter per value type, and both directions pass
 * every property to those adapters. So a field's format follows whatever adapter Moshi supplies
 * for String, primitive double, ZoneDetailsDto or NmfrVehicleDto. fromJson gathers values into
 * local nullables and checks for missing required ones only after the closing brace. toJson emits
 * all nine keys in a fixed order.
 */
package com.obrevik.galbenix.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ParkingResponseDtoJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ParkingResponseDto>() {
    /**
     * Key table matched by selectName; each name's position is the index the when in fromJson
     * branches on, so reordering these strings without renumbering the branches would store values
     * in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parkingTransactionId", "paymentTransactionId",
            "status", "startTime", "endTime", "total", "platformComfortCost", "zoneDetails",
            "vehicle")

    /**
     * One String adapter serves all four required text fields; the third argument names a property
     * for Moshi's error reporting, so it need not match every use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "parkingTransactionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "paymentTransactionId")

    /**
     * Primitive double adapter shared by total and platformComfortCost.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "total")

    private val zoneDetailsDtoAdapter: JsonAdapter<ZoneDetailsDto> =
            moshi.adapter(ZoneDetailsDto::class.java, emptySet(), "zoneDetails")

    private val nmfrVehicleDtoAdapter: JsonAdapter<NmfrVehicleDto> =
            moshi.adapter(NmfrVehicleDto::class.java, emptySet(), "vehicle")

    /**
     * Keys may arrive in any order, and each recognised key overwrites its local, so with a
     * duplicate key the last value wins. An explicit JSON null on a required key fails at once. An
     * absent key fails only after endObject, checked in constructor argument order: a body lacking
     * both status and vehicle reports status.
     */
    override fun fromJson(reader: JsonReader): ParkingResponseDto {
        var parkingTransactionId: String? = null
        var paymentTransactionId: String? = null
        var status: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var total: Double? = null
        var platformComfortCost: Double? = null
        var zoneDetails: ZoneDetailsDto? = null
        var vehicle: NmfrVehicleDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options))
            {
                0 -> parkingTransactionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("parkingTransactionId", "parkingTransactionId", reader)
                // paymentTransactionId is optional: JSON null and an absent key both leave it null
                // without error.
                1 -> paymentTransactionId = nullableStringAdapter.fromJson(reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                3 -> startTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("startTime", "startTime", reader)
                4 -> endTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("endTime", "endTime", reader)
                5 -> total = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("total", "total", reader)
                6 -> platformComfortCost = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("platformComfortCost", "platformComfortCost", reader)
                7 -> zoneDetails = zoneDetailsDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("zoneDetails", "zoneDetails", reader)
                8 -> vehicle = nmfrVehicleDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vehicle", "vehicle", reader)
                -1 -> {
                    // selectName consumes nothing on a miss, so both the unknown name and its
                    // whole value, nested objects included, must be skipped before the loop
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParkingResponseDto(
                parkingTransactionId = parkingTransactionId ?: throw
                        Util.missingProperty("parkingTransactionId", "parkingTransactionId", reader),
                paymentTransactionId = paymentTransactionId,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                platformComfortCost = platformComfortCost ?: throw
                Util.missingProperty("platformComfortCost", "platformComfortCost", reader),
                zoneDetails = zoneDetails ?: throw Util.missingProperty("zoneDetails", "zoneDetails",
                    reader),
                vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
                )
    }

    /**
     * Writes every property in the same order as options, including paymentTransactionId when it
     * is null; whether that null appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, parkingResponseDto: ParkingResponseDto?): Unit {
        // A null DTO is rejected rather than written as JSON null; callers that may pass null must
        // use nullSafe() on this adapter.
        if (parkingResponseDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parkingTransactionId")
        stringAdapter.toJson(writer, parkingResponseDto.parkingTransactionId)
        writer.name("paymentTransactionId")
        nullableStringAdapter.toJson(writer, parkingResponseDto.paymentTransactionId)
        writer.name("status")
        stringAdapter.toJson(writer, parkingResponseDto.status)
        writer.name("startTime")
        stringAdapter.toJson(writer, parkingResponseDto.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, parkingResponseDto.endTime)
        writer.name("total")
        doubleAdapter.toJson(writer, parkingResponseDto.total)
        writer.name("platformComfortCost")
        doubleAdapter.toJson(writer, parkingResponseDto.platformComfortCost)
        writer.name("zoneDetails")
        zoneDetailsDtoAdapter.toJson(writer, parkingResponseDto.zoneDetails)
        writer.name("vehicle")
        nmfrVehicleDtoAdapter.toJson(writer, parkingResponseDto.vehicle)
        writer.endObject()
    }

    /**
     * The capacity 40 is the label's exact length: 21 characters of prefix, 18 of type name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
                append("GeneratedJsonAdapter(")
                append("ParkingResponseDto")
                append(')')
            }
}
