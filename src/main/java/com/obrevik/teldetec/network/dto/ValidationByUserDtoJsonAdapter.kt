/*
 * Converts ValidationByUserDto to and from a JSON object of three required strings: purchaseId,
 * tokenId and code. fromJson collects them in any order into nullable locals and skips unknown
 * names. Only after endObject does it check that all three arrived before constructing the DTO.
 * toJson emits them in the order of options through one shared string adapter.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [ValidationByUserDto]; all three fields are required and non-null.
 */
class ValidationByUserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationByUserDto>() {

    /**
     * Positions here are the branch numbers in fromJson: purchaseId is 0, tokenId 1 and code 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "purchaseId",
        "tokenId",
        "code",
    )

    /**
     * The field name given is purchaseId, yet the same adapter handles tokenId and code as well.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "purchaseId")

    override fun fromJson(reader: JsonReader): ValidationByUserDto {
        var purchaseId: String? = null
        var tokenId: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A known name with a JSON null value throws straight away, and a name given twice
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> purchaseId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                1 -> tokenId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                2 -> code =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in argument order, so an object holding only code reports
        // purchaseId first.
        return ValidationByUserDto(
            purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader),
            tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    /**
     * Null is rejected rather than written; nullSafe() is needed for nullable output.
     */
    override fun toJson(writer: JsonWriter, value: ValidationByUserDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value.purchaseId)
        writer.name("tokenId")
        stringAdapter.toJson(writer, value.tokenId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidationByUserDto)"
}
