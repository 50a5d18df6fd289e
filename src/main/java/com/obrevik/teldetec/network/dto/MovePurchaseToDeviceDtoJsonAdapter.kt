/*
 * Maps MovePurchaseToDeviceDto, which has a single required string purchaseId, to and from JSON
 * through Moshi. fromJson scans the object for purchaseId, skipping any other keys, and builds the
 * DTO once the object ends. toJson writes an object containing only that key.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MovePurchaseToDeviceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovePurchaseToDeviceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchaseId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "purchaseId"
    )

    override fun fromJson(reader: JsonReader): MovePurchaseToDeviceDto {
        reader.beginObject()
        var purchaseId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for purchaseId fails at once, while a missing key fails only after
                // the loop. So {"purchaseId":null} throws unexpectedNull, and {} throws
                // missingProperty.
                0 -> purchaseId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("purchaseId", "purchaseId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MovePurchaseToDeviceDto(
            purchaseId = purchaseId ?: throw missingProperty("purchaseId", "purchaseId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: MovePurchaseToDeviceDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseId")
        stringAdapter.toJson(writer, dto.purchaseId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 equals 21 + 23 + 1, the exact length of the result.
        return java.lang.StringBuilder(45).append("GeneratedJsonAdapter(")
            .append("MovePurchaseToDeviceDto").append(')').toString()
    }
}
