/*
 * Reads and writes NewTokenDto as a JSON object with two required string keys, tokenId and
 * purchaseId. Both keys go through one shared string adapter. fromJson accepts them in any order,
 * skips unknown keys and checks completeness only after the object closes. toJson always writes
 * tokenId first.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NewTokenDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId", "purchaseId")

    /**
     * Used for both tokenId and purchaseId, even though it was requested under the name tokenId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")

    override fun fromJson(reader: JsonReader): NewTokenDto {
        reader.beginObject()
        var tokenId: String? = null
        var purchaseId: String? = null
        while (reader.hasNext()) {
            // Index 0 or 1 follows the order of names in options, so reordering that list requires
            // reordering these branches.
            when (reader.selectName(options)) {
                0 -> tokenId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                1 -> purchaseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"tokenId":"a"} the loop ends with purchaseId still null, so construction
        // throws for purchaseId.
        return NewTokenDto(
            tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
            purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewTokenDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value_.purchaseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NewTokenDto").append(')')
    }
}
