/*
 * Reads and writes StornoPurchaseProductDto as a JSON object holding one required string,
 * purchaseId. fromJson keeps the value in a nullable local while scanning all members, skipping
 * any other names, and constructs the DTO after endObject. toJson writes the single name and value
 * back.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [StornoPurchaseProductDto].
 */
class StornoPurchaseProductDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StornoPurchaseProductDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("purchaseId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "purchaseId")

    override fun fromJson(reader: JsonReader): StornoPurchaseProductDto {
        var purchaseId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "purchaseId" and -1 for any other name. An explicit null
            // value throws, and a repeated key keeps the last value.
            when (reader.selectName(options)) {
                0 -> purchaseId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without purchaseId, including {}, fails here with a missing-property error
        // after the whole object has been consumed.
        return StornoPurchaseProductDto(
            purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader),
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StornoPurchaseProductDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value.purchaseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StornoPurchaseProductDto)"
}
