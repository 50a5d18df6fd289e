/*
 * Converts StartParkingRequestDto to and from a JSON object with Moshi. fromJson reads both keys
 * in any order and skips unknown ones. A null value fails at once, and a missing key fails after
 * the object closes. toJson writes both fields with one shared String adapter.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StartParkingRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartParkingRequestDto>() {
    /**
     * Name positions 0 and 1 are the case numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parkingTransactionId",
        "billingInfoId")

    /**
     * Both fields share this adapter; the label passed here only names it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "parkingTransactionId")

    override fun fromJson(reader: JsonReader): StartParkingRequestDto {
        var parkingTransactionId: String? = null
        var billingInfoId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either id throws unexpectedNull here.
                0 -> parkingTransactionId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("parkingTransactionId", "parkingTransactionId", reader)
                1 -> billingInfoId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("billingInfoId", "billingInfoId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An id that is still null was never present; for example, {"parkingTransactionId":"x"}
        // fails on billingInfoId.
        return StartParkingRequestDto(
            parkingTransactionId = parkingTransactionId ?:
                throw Util.missingProperty("parkingTransactionId", "parkingTransactionId", reader),
            billingInfoId = billingInfoId ?:
                throw Util.missingProperty("billingInfoId", "billingInfoId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartParkingRequestDto?) {
        // A null DTO cannot be written; callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parkingTransactionId")
        stringAdapter.toJson(writer, value.parkingTransactionId)
        writer.name("billingInfoId")
        stringAdapter.toJson(writer, value.billingInfoId)
        writer.endObject()
    }

    /**
     * A capacity of 44 equals the text length: 21 for the prefix, 22 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("StartParkingRequestDto").append(')')
    }
}
