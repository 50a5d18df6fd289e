/*
 * Maps a JSON object with keys list and geojson to ParkingZoneDto and back, passing each value to
 * an adapter obtained from Moshi at construction. Reading accepts unknown keys and any key order
 * but requires list to be present and non-null. Writing rejects a null DTO and emits both keys in
 * order.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ParkingZoneDtoJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ParkingZoneDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "geojson")

    /**
     * Each element goes through whatever adapter Moshi provides for ZoneInfoDto, so a failure
     * inside any zone entry aborts the whole read.
     */
    private val listOfZoneInfoDtoAdapter: JsonAdapter<List<ZoneInfoDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ZoneInfoDto::class.java),
                    emptySet(), "list")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "geojson")

    override fun fromJson(reader: JsonReader): ParkingZoneDto {
        var list: List<ZoneInfoDto>? = null
        var geojson: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options))
            {
                0 -> list = listOfZoneInfoDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("list", "list", reader)
                // A JSON null and an absent geojson both yield null.
                1 -> geojson = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty list array passes; only an absent or null list fails.
        return ParkingZoneDto(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            geojson = geojson,
        )
    }

    override fun toJson(writer: JsonWriter, parkingZoneDto: ParkingZoneDto?): Unit {
        if (parkingZoneDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfZoneInfoDtoAdapter.toJson(writer, parkingZoneDto.list)
        writer.name("geojson")
        nullableStringAdapter.toJson(writer, parkingZoneDto.geojson)
        writer.endObject()
    }

    /**
     * 36 equals 21 prefix characters, 14 for the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
                append("GeneratedJsonAdapter(")
                append("ParkingZoneDto")
                append(')')
            }
}
