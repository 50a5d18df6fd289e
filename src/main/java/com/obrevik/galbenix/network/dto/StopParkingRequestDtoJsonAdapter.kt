/*
 * Converts a StopParkingRequestDto to and from a JSON object with one string key,
 * parkingTransactionId. Reading skips unknown keys and builds the DTO only after the object
 * closes, so a null or missing value throws instead of producing a partial object.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON-Adapter für [StopParkingRequestDto]
 */
class StopParkingRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StopParkingRequestDto>() {
    /**
     * selectName returns 0 for parkingTransactionId and -1 for any other key, which decides the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parkingTransactionId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "parkingTransactionId")

    override fun fromJson(reader: JsonReader): StopParkingRequestDto {
        var parkingTransactionId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while an absent key is caught only
                // after the loop.
                0 -> parkingTransactionId = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("parkingTransactionId", "parkingTransactionId", reader )
                -1 -> {
                    // The name and value of an unknown key must both be consumed so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return StopParkingRequestDto(
            parkingTransactionId = parkingTransactionId?: throw Util.missingProperty("parkingTransactionId", "parkingTransactionId", reader )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StopParkingRequestDto?,
    ) {
        // Nullable values must go through nullSafe(), because this adapter writes only objects.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parkingTransactionId")
        stringAdapter.toJson(writer, value.parkingTransactionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StopParkingRequestDto)"
}
