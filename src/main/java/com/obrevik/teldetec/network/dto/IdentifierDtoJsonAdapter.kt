/*
 * Reads and writes IdentifierDto as a JSON object with three required string properties through
 * Moshi. fromJson gathers identifierId, identifierName and identifierValue by matching keys
 * against the options table, skips unknown keys, and constructs the DTO once the object ends.
 * toJson emits the three properties in declaration order. A single String adapter from the Moshi
 * instance handles every value.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class IdentifierDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdentifierDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifierId",
        "identifierName",
        "identifierValue"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "identifierId"
    )

    override fun fromJson(reader: JsonReader): IdentifierDto {
        reader.beginObject()
        var identifierId: String? = null
        var identifierName: String? = null
        var identifierValue: String? = null
        while (reader.hasNext()) {
            // selectName gives the position of the key in options, 0 to 2, or -1 for an
            // unrecognised key, whose name and value are then both skipped.
            when (reader.selectName(options)) {
                0 -> identifierId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("identifierId", "identifierId", reader)
                1 -> identifierName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("identifierName", "identifierName", reader)
                2 -> identifierValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("identifierValue", "identifierValue", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any value still null here had no key in the object, so
        // {"identifierId":"a","identifierName":"b"} throws missingProperty for identifierValue. A
        // present key set to null has already failed inside the loop.
        return IdentifierDto(
            identifierId = identifierId ?: throw missingProperty("identifierId", "identifierId", reader),
            identifierName = identifierName ?: throw missingProperty("identifierName", "identifierName", reader),
            identifierValue = identifierValue ?: throw missingProperty("identifierValue", "identifierValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: IdentifierDto?) {
        // A null value is rejected rather than written as JSON null.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifierId")
        stringAdapter.toJson(writer, dto.identifierId)
        writer.name("identifierName")
        stringAdapter.toJson(writer, dto.identifierName)
        writer.name("identifierValue")
        stringAdapter.toJson(writer, dto.identifierValue)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is 21 + 13 + 1, the exact length of the returned text.
        return java.lang.StringBuilder(35).append("GeneratedJsonAdapter(").append("IdentifierDto")
            .append(')').toString()
    }
}
