/*
 * Converts Coordinates to and from a JSON object by hand, reading and writing each number through
 * a Double adapter obtained from Moshi. fromJson collects the fields in any order and builds the
 * object only after the object is closed. A null or missing field fails with a Moshi data
 * exception that names both the Kotlin and the JSON name.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coordinates>() {
    /**
     * The position in this list is the index that selectName returns: 0 for latitude, 1 for
     * longitude, -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "lat")

    public override fun fromJson(reader: JsonReader): Coordinates {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated, the later value overwrites the earlier one.
                0 -> latitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lat", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lng", "longitude", reader)
                -1 -> {
                // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"latitude":1.5} alone, longitude stays null and this line throws for lng.
        return Coordinates(
            lat = latitude ?: throw Util.missingProperty("lat", "latitude", reader),
            lng = longitude ?: throw Util.missingProperty("lng", "longitude", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Coordinates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(Coordinates)": 21 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Coordinates").append(')')
    }
}
