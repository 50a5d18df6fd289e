/*
 * Converts CreditBalanceResponseDto to and from a JSON object, handing each field's value to an
 * adapter taken from the supplied Moshi instance. fromJson reads the object's names in one pass,
 * matches each against a prebuilt options table and builds the DTO only after the closing brace.
 * Keys may come in any order, and a repeated key keeps its last value. toJson always writes both
 * keys, writing null for a null field.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditBalanceResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditBalanceResponseDto>() {
    /**
     * The index order here sets the when branches below: 0 is ssid, 1 is creditbalance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "creditbalance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "balance")

    override fun toString(): String = "GeneratedJsonAdapter(CreditBalanceResponseDto)"

    override fun fromJson(reader: JsonReader): CreditBalanceResponseDto {
        var sessionId: String? = null
        var balance: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                1 -> balance = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CreditBalanceResponseDto(
            sessionId = sessionId,
            balance = balance
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditBalanceResponseDto?) {
        // A null DTO is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value.sessionId)

        writer.name("creditbalance")
        nullableLongAdapter.toJson(writer, value.balance)
        writer.endObject()
    }
}
