/*
 * Converts between a JSON object with a single "venue_list" member and GetVenueListPayload,
 * handing that member's contents to a map adapter whose keys are the JSON member names and whose
 * values are VenueDto objects. fromJson and toJson share only the fixed options and map adapter,
 * so one instance can serve repeated calls.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetVenueListPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetVenueListPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("venue_list")

    /**
     * Requested as a parameterized Map<String, VenueDto> type so Moshi supplies its map adapter,
     * which reads each JSON member name as a key; "venueList" is the property name Moshi puts in
     * its error messages.
     */
    private val mapOfStringVenueDtoAdapter: JsonAdapter<Map<String, VenueDto>> =
        moshi.adapter<Map<String, VenueDto>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                VenueDto::class.java,
            ),
            emptySet(),
            "venueList",
        )

    override fun fromJson(reader: JsonReader): GetVenueListPayload {
        var venueList: Map<String, VenueDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is rejected, and if "venue_list" appears twice the last value
                // wins.
                0 -> venueList =
                    mapOfStringVenueDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("venueList", "venue_list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "venue_list" is reported as a missing property rather than yielding an empty
        // map.
        return GetVenueListPayload(
            venueList = venueList ?: throw Util.missingProperty("venueList", "venue_list", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetVenueListPayload?,
    ) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("venue_list")
        mapOfStringVenueDtoAdapter.toJson(writer, value.venueList)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("GetVenueListPayload").append(')') }
}
