/*
 * Reads and writes ParkingStatusResponseDto as a JSON object using adapters obtained from Moshi at
 * construction. fromJson gathers the six keys into local nullables in any order and skips unknown
 * keys. It builds the DTO once the object closes, failing for any required property that is absent
 * or explicitly null. toJson writes all six keys in a fixed order and rejects a null DTO. The two
 * payment-related strings are the only properties allowed to be null.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ParkingStatusResponseDtoJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ParkingStatusResponseDto>() {
    /**
     * Positions here must stay aligned with the numbered branches in fromJson: "states" at
     * position 4 lands in the list branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parkingTransactionId", "externalPaymentId",
            "paymentRedirectUrl", "status", "states", "errorMessage")

    /**
     * Shared by parkingTransactionId, status and errorMessage; the label names a property for
     * Moshi's error reports.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "parkingTransactionId")

    /**
     * Shared by both optional strings, externalPaymentId and paymentRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "externalPaymentId")

    /**
     * Built from a parameterized List<String> type, so Moshi returns a collection adapter whose
     * elements go through its String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "states")

    /**
     * A repeated key keeps its last value. Missing required keys are checked after endObject in
     * argument order, so a body with neither states nor errorMessage reports states; an empty
     * states array is accepted.
     */
    override fun fromJson(reader: JsonReader): ParkingStatusResponseDto {
        var parkingTransactionId: String? = null
        var externalPaymentId: String? = null
        var paymentRedirectUrl: String? = null
        var status: String? = null
        var states: List<String>? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options))
            {
                0 -> parkingTransactionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("parkingTransactionId", "parkingTransactionId", reader)
                1 -> externalPaymentId = nullableStringAdapter.fromJson(reader)
                2 -> paymentRedirectUrl = nullableStringAdapter.fromJson(reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                // An explicit null for states fails here, before the rest of the object is read.
                4 -> states = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("states", "states", reader)
                5 -> errorMessage = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errorMessage", "errorMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the entire value, so an unknown key holding a nested object or
                    // array does not derail the following selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParkingStatusResponseDto(
            parkingTransactionId = parkingTransactionId ?: throw
                    Util.missingProperty("parkingTransactionId", "parkingTransactionId", reader),
            externalPaymentId = externalPaymentId,
            paymentRedirectUrl = paymentRedirectUrl,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            states = states ?: throw Util.missingProperty("states", "states", reader),
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
                    reader),
        )
    }

    /**
     * Emits both optional strings even when null; the writer's serializeNulls setting decides
     * whether such pairs reach the output.
     */
    override fun toJson(writer: JsonWriter, parkingStatusResponseDto: ParkingStatusResponseDto?):
            Unit {
        if (parkingStatusResponseDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parkingTransactionId")
        stringAdapter.toJson(writer, parkingStatusResponseDto.parkingTransactionId)
        writer.name("externalPaymentId")
        nullableStringAdapter.toJson(writer, parkingStatusResponseDto.externalPaymentId)
        writer.name("paymentRedirectUrl")
        nullableStringAdapter.toJson(writer, parkingStatusResponseDto.paymentRedirectUrl)
        writer.name("status")
        stringAdapter.toJson(writer, parkingStatusResponseDto.status)
        writer.name("states")
        listOfStringAdapter.toJson(writer, parkingStatusResponseDto.states)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, parkingStatusResponseDto.errorMessage)
        writer.endObject()
    }

    /**
     * 46 is the exact label length: 21 for the prefix, 24 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
                append("GeneratedJsonAdapter(")
                append("ParkingStatusResponseDto")
                append(')')
            }
}
