/*
 * Converts TransactionHistoryDto to and from a JSON object with five required keys that match its
 * property names. The constructor resolves three value adapters once and shares them: strings for
 * createdAt and couponId, ints for usedAmount and balance, and a boolean for success. fromJson
 * collects values in nullable locals by option index and fails on a null or missing key, while
 * toJson writes the keys in option order.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionHistoryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionHistoryDto>() {
    /**
     * The position of each name is the index selectName returns, and it must match branches 0 to 4
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("createdAt", "usedAmount", "balance", "success", "couponId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "usedAmount")

    /**
     * Resolved for the primitive boolean type and used only for success.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    /**
     * 43 is 21 characters of prefix, 21 of class name and 1 closing bracket.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TransactionHistoryDto").append(')')
    }

    /**
     * Key order in the input does not matter and unknown keys are skipped; a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TransactionHistoryDto {
        var createdAt: String? = null
        var usedAmount: Int? = null
        var balance: Int? = null
        var success: Boolean? = null
        var couponId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    // The name must be skipped first because selectName leaves an unmatched name
                    // unconsumed.
                    reader.skipValue()
                }
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                // usedAmount and balance share intAdapter, and a JSON null for either throws here
                // rather than becoming zero.
                1 -> usedAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedAmount", "usedAmount", reader)
                2 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                3 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                4 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId", "couponId", reader)
            }
        }
        reader.endObject()
        // Every property is required: a missing one fails the whole read
        return TransactionHistoryDto(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            usedAmount = usedAmount ?: throw Util.missingProperty("usedAmount", "usedAmount", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrap this adapter with nullSafe() when
     * nulls are needed.
     */
    override fun toJson(writer: JsonWriter, value: TransactionHistoryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("usedAmount")
        intAdapter.toJson(writer, value.usedAmount)
        writer.name("balance")
        intAdapter.toJson(writer, value.balance)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("couponId")
        stringAdapter.toJson(writer, value.couponId)
        writer.endObject()
    }
}
