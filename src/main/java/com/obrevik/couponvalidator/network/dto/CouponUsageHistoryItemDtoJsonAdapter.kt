/*
 * Reads and writes CouponUsageHistoryItemDto as a JSON object with the keys couponCode and
 * dateOfUsed. fromJson scans the keys once, skipping unknown ones and keeping the last value for
 * repeated ones, then requires both strings. toJson writes both keys in a fixed order and refuses
 * a null item.
 */
package com.obrevik.couponvalidator.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class CouponUsageHistoryItemDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<CouponUsageHistoryItemDto>() {

    private val options = JsonReader.Options.of("couponCode",
            "dateOfUsed")

    /**
     * One String adapter serves both fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "couponCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CouponUsageHistoryItemDto" + ")"
    }

    override fun fromJson(reader: JsonReader): CouponUsageHistoryItemDto {
        reader.beginObject()
        var couponCode: String? = null
        var redemptionDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode",
                        "couponCode", reader)
                // Errors name the Kotlin property redemptionDate next to the JSON key dateOfUsed,
                // so a failure points to both.
                1 -> redemptionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redemptionDate",
                        "dateOfUsed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"couponCode":"A1"} ends the loop with redemptionDate still null and fails here
        // with missingProperty, while "dateOfUsed":null would already have failed inside the loop.
        return CouponUsageHistoryItemDto(
                couponCode = couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
                redemptionDate = redemptionDate ?: throw Util.missingProperty("redemptionDate", "dateOfUsed", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CouponUsageHistoryItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponCode")
        stringAdapter.toJson(writer, value_.couponCode)
        writer.name("dateOfUsed")
        stringAdapter.toJson(writer, value_.redemptionDate)
        writer.endObject()
    }
}
