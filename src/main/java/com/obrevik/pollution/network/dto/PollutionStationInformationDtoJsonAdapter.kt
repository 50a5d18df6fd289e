/*
 * Reads and writes one station-information object in JSON through Moshi's streaming reader and
 * writer, mapping nine fixed keys onto PollutionStationInformationDto. fromJson collects each key
 * into a nullable local, then builds the DTO only once the object has closed, so every property is
 * required and non-null. toJson writes the same nine keys back in a fixed order. The int adapter
 * and the one shared string adapter are looked up once, at construction, and reused for every
 * call.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PollutionStationInformationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollutionStationInformationDto>() {
    /**
     * Key order matters: selectName returns a key's position in this list, and the when branches
     * in fromJson are matched on those positions, so adding or reordering a key means renumbering
     * the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serialCode",
        "stationName", "city", "location", "competentsAreaName", "latitude", "longitude",
        "pictureUrl", "pictureAlternateText")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "serialCode")

    /**
     * This single adapter serves all eight string properties; the name given here does not limit
     * it to stationName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "stationName")

    /**
     * Throws JsonDataException when a known key holds an explicit JSON null or any of the nine
     * keys is absent.
     */
    override fun fromJson(reader: JsonReader): PollutionStationInformationDto {
        var serialCode: Int? = null
        var stationName: String? = null
        var city: String? = null
        var location: String? = null
        var competentsAreaName: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var pictureUrl: String? = null
        var pictureAlternateText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, since each
                // branch simply reassigns the local.
                0 -> serialCode = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serialCode", "serialCode", reader)
                1 -> stationName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("stationName",
                                "stationName", reader)
                2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)
                3 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "location", reader)
                4 -> competentsAreaName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("competentsAreaName",
                                "competentsAreaName", reader)
                5 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "latitude", reader)
                6 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "longitude", reader)
                7 -> pictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureUrl",
                        "pictureUrl", reader)
                8 -> pictureAlternateText = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pictureAlternateText",
                                "pictureAlternateText", reader)
                -1 -> {
                    // Keys outside the nine in options give -1; their name and whole value, nested
                    // objects included, are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks here run only after endObject, so a missing key is reported once the whole
        // object has been read. For example, {"serialCode": 5} fails on stationName, the first
        // check in this list, rather than on an earlier key.
        return PollutionStationInformationDto(
                serialCode = serialCode ?: throw Util.missingProperty("serialCode",
                        "serialCode", reader),
                stationName = stationName ?: throw Util.missingProperty("stationName",
                        "stationName", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                location = location ?: throw Util.missingProperty("location", "location", reader),
                competentsAreaName = competentsAreaName ?: throw Util.missingProperty("competentsAreaName",
                        "competentsAreaName", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                pictureUrl = pictureUrl ?: throw Util.missingProperty("pictureUrl", "pictureUrl", reader),
                pictureAlternateText = pictureAlternateText ?: throw Util.missingProperty("pictureAlternateText",
                        "pictureAlternateText", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PollutionStationInformationDto?) {
        // The adapter itself rejects null; callers that may pass null need the nullSafe() wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and no field is ever left out,
        // because every property of the DTO is non-null.
        writer.beginObject()
        writer.name("serialCode")
        intAdapter.toJson(writer, value.serialCode)
        writer.name("stationName")
        stringAdapter.toJson(writer, value.stationName)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("competentsAreaName")
        stringAdapter.toJson(writer, value.competentsAreaName)
        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value.pictureUrl)
        writer.name("pictureAlternateText")
        stringAdapter.toJson(writer, value.pictureAlternateText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PollutionStationInformationDto)"
    }
}
