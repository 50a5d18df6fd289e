/*
 * Converts a ZoneDetailsDto to and from a JSON object with six required keys. fromJson scans the
 * keys in any order and stores each value in a nullable local. Unknown keys are skipped. After
 * endObject, each local is checked and the constructor is called. toJson writes all six keys in a
 * fixed order through the same three typed adapters that fromJson uses, so both directions share
 * one String, one Double and one Boolean adapter.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZoneDetailsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZoneDetailsDto>() {
    /**
     * The index of each name is its position in this list (0 to 5). The when branches in fromJson
     * depend on that position, so any reordering must be done in both places.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "zoneName",
            "zoneCode",
            "zoneType",
            "zoneTarif",
            "isFixTicketZone",
            "isEstimatedTarif",
        )
    /**
     * A single String adapter serves zoneName, zoneCode and zoneType.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "zoneName")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "zoneTarif")
    /**
     * Both flags, isFixTicketZone and isEstimatedTarif, share this one Boolean adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isFixTicketZone")

    /**
     * Null in these locals means "key not yet seen". That lets the checks after the loop tell a
     * missing key apart from a key that was read.
     */
    override fun fromJson(reader: JsonReader): ZoneDetailsDto {
        var zoneName: String? = null
        var zoneCode: String? = null
        var zoneType: String? = null
        var zoneTarif: Double? = null
        var isFixTicketZone: Boolean? = null
        var isEstimatedTarif: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, each read overwrites the local, so the last value wins.
                0 -> zoneName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneName", "zoneName", reader)
                1 -> zoneCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneCode", "zoneCode", reader)
                2 -> zoneType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneType", "zoneType", reader)
                // A JSON null for the tariff throws here instead of defaulting to zero.
                3 ->
                    zoneTarif =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zoneTarif", "zoneTarif", reader)

                4 ->
                    isFixTicketZone =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFixTicketZone", "isFixTicketZone", reader)

                5 ->
                    isEstimatedTarif =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isEstimatedTarif", "isEstimatedTarif", reader)

                -1 -> {
                    // Skipping both name and value keeps the reader aligned, so extra server
                    // fields do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so the first missing field is the one reported. For
        // example, {"zoneName":"A","zoneTarif":1.5} fails on zoneCode.
        return ZoneDetailsDto(
            zoneName ?: throw Util.missingProperty("zoneName", "zoneName", reader),
            zoneCode ?: throw Util.missingProperty("zoneCode", "zoneCode", reader),
            zoneType ?: throw Util.missingProperty("zoneType", "zoneType", reader),
            zoneTarif ?: throw Util.missingProperty("zoneTarif", "zoneTarif", reader),
            isFixTicketZone ?: throw Util.missingProperty("isFixTicketZone", "isFixTicketZone", reader),
            isEstimatedTarif ?: throw Util.missingProperty("isEstimatedTarif", "isEstimatedTarif", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ZoneDetailsDto?,
    ) {
        // Writing a null DTO is refused. The caller has to wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are always written, even those fromJson would accept in any order.
        writer.beginObject()

        writer.name("zoneName")
        stringAdapter.toJson(writer, value.zoneName)

        writer.name("zoneCode")
        stringAdapter.toJson(writer, value.zoneCode)

        writer.name("zoneType")
        stringAdapter.toJson(writer, value.zoneType)

        writer.name("zoneTarif")
        doubleAdapter.toJson(writer, value.zoneTarif)

        writer.name("isFixTicketZone")
        booleanAdapter.toJson(writer, value.isFixTicketZone)

        writer.name("isEstimatedTarif")
        booleanAdapter.toJson(writer, value.isEstimatedTarif)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ZoneDetailsDto)"
}
