/*
 * Reads and writes MotorwayVignettePriceRequestDto as a JSON object with Moshi. The vehicle is
 * delegated to whatever adapter Moshi supplies for NmfrVehicleDto, and both strings share one
 * String adapter. All three properties are required. A JSON null throws unexpectedNull as soon as
 * it is read, and an absent key throws missingProperty once the object is closed.
 */
package com.obrevik.nmfrvignette.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MotorwayVignettePriceRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorwayVignettePriceRequestDto>() {
    /**
     * The indices 0, 1 and 2 returned by selectName are tied to this order in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle", "vignetteType",
        "validityStart")

    private val nmfrVehicleDtoAdapter: JsonAdapter<NmfrVehicleDto> =
        moshi.adapter(NmfrVehicleDto::class.java, emptySet(), "vehicle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vignetteType")

    override fun fromJson(reader: JsonReader): MotorwayVignettePriceRequestDto {
        reader.beginObject()
        var vehicle: NmfrVehicleDto? = null
        var vignetteType: String? = null
        var validityStart: String? = null
        // Keys may come in any order. A duplicate key overwrites the earlier value, and unmatched
        // keys are skipped along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vehicle = nmfrVehicleDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehicle", "vehicle", reader)

                1 -> vignetteType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vignetteType", "vignetteType", reader)

                2 -> validityStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validityStart", "validityStart", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults are involved, so the constructor is called directly. The null checks run in
        // parameter order, so the first missing field named is vehicle, then vignetteType, then
        // validityStart.
        return MotorwayVignettePriceRequestDto(
            vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
            vignetteType = vignetteType ?: throw Util.missingProperty("vignetteType",
                "vignetteType", reader),
            validityStart = validityStart ?: throw Util.missingProperty("validityStart",
                "validityStart", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MotorwayVignettePriceRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle")
        nmfrVehicleDtoAdapter.toJson(writer, value.vehicle)
        writer.name("vignetteType")
        stringAdapter.toJson(writer, value.vignetteType)
        writer.name("validityStart")
        stringAdapter.toJson(writer, value.validityStart)
        writer.endObject()
    }

    /**
     * 53 is the exact length of GeneratedJsonAdapter(MotorwayVignettePriceRequestDto): 21 + 31 + 1
     * characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("MotorwayVignettePriceRequestDto").append(')')
    }
}
