/*
 * Converts BalanceDto to and from a JSON object with a single integer balance field, matching the
 * key through a prebuilt options table and handing the number to Moshi's Int adapter.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "balance")

    override fun fromJson(reader: JsonReader): BalanceDto {
        var balance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of balance in options, or -1 for any other key; a
            // repeated balance key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                    "balance", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking balance, such as {"other":1}, leaves balance null here and fails with
        // a missing-property error rather than defaulting to 0.
        return BalanceDto(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BalanceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        intAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BalanceDto").append(')')
    }
}
