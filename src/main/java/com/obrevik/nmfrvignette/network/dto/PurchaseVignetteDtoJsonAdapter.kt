/*
 * Maps PurchaseVignetteDto to and from a JSON object holding three strings and a nested vehicle
 * object. fromJson scans the names once and reads the strings with a shared String adapter. It
 * passes the vehicle value to the NmfrVehicleDto adapter from the same Moshi instance, which
 * consumes the whole nested object before the scan continues. Unknown names are skipped, and
 * construction waits until the outer object ends so every field can be checked. toJson writes the
 * four names in a fixed order and hands the vehicle to that same adapter.
 */
package com.obrevik.nmfrvignette.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseVignetteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseVignetteDto>() {
    /**
     * Positions 0 to 3 here are the values selectName returns, and they must stay aligned with the
     * when branches.
     */
    private val options = JsonReader.Options.of(
        "vignetteType",
        "billingInfoId",
        "validStartDate",
        "vehicle",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "vignetteType")

    /**
     * Resolved once from Moshi. How NmfrVehicleDto is read and written depends on whichever
     * adapter that Moshi instance supplies for it.
     */
    private val nmfrVehicleDtoAdapter = moshi.adapter<NmfrVehicleDto>(NmfrVehicleDto::class.java, emptySet(),
        "vehicle")

    @Suppress("UnusedExpression")
    override fun fromJson(reader: JsonReader): PurchaseVignetteDto {
        var vignetteType: String? = null
        var billingInfoId: String? = null
        var validStartDate: String? = null
        // Stays null until a "vehicle" name is read. A JSON null for it throws immediately in the
        // branch below.
        var vehicle: NmfrVehicleDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vignetteType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vignetteType", "vignetteType", reader)

                1 -> billingInfoId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("billingInfoId", "billingInfoId", reader)

                2 -> validStartDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validStartDate", "validStartDate", reader)

                // The nested adapter reads the whole vehicle value, which leaves the reader at the
                // next outer name.
                3 -> vehicle = nmfrVehicleDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including any nested object or array, so
                    // unknown structured fields are passed over too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order. For example, if both billingInfoId and vehicle are absent,
        // the error names billingInfoId.
        return PurchaseVignetteDto(
            vignetteType = vignetteType
                    ?: throw Util.missingProperty("vignetteType", "vignetteType", reader),
            billingInfoId = billingInfoId
                    ?: throw Util.missingProperty("billingInfoId", "billingInfoId", reader),
            validStartDate = validStartDate
                    ?: throw Util.missingProperty("validStartDate", "validStartDate", reader),
            vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseVignetteDto?) {
        // A null value throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vignetteType")
        stringAdapter.toJson(writer, value_.vignetteType)
        writer.name("billingInfoId")
        stringAdapter.toJson(writer, value_.billingInfoId)
        writer.name("validStartDate")
        stringAdapter.toJson(writer, value_.validStartDate)
        writer.name("vehicle")
        // The vehicle's adapter writes it as nested JSON between the "vehicle" name and endObject.
        nmfrVehicleDtoAdapter.toJson(writer, value_.vehicle)
        writer.endObject()
    }

    /**
     * 41 = 21 + 19 + 1, the exact length of "GeneratedJsonAdapter(PurchaseVignetteDto)".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("PurchaseVignetteDto")
            append(')')
        }
}
