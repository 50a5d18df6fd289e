/*
 * Reads and writes RequiredIdentifierDto as a JSON object with the keys identifierId and
 * identifierName, using one String adapter from the given Moshi. Reading stores each known key in
 * a local and skips any other key with its value. The DTO is built only after the object closes.
 * Writing emits both keys in fixed order and rejects a null DTO.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequiredIdentifierDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequiredIdentifierDto>() {

    /**
     * selectName maps a key to its index here, 0 or 1, or to -1 for any other key, which picks the
     * branch in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifierId",
        "identifierName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "identifierId")

    override fun fromJson(reader: JsonReader): RequiredIdentifierDto {
        var identifierId: String? = null
        var identifierName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once instead of leaving the local null; a
                // repeated key overwrites the earlier value.
                0 -> identifierId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("identifierId", "identifierId", reader)
                1 -> identifierName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("identifierName", "identifierName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared, so {"identifierId":"a"} throws
        // missingProperty for identifierName.
        return RequiredIdentifierDto(
            identifierId = identifierId ?: throw
                    Util.missingProperty("identifierId", "identifierId", reader),
            identifierName = identifierName ?: throw
                    Util.missingProperty("identifierName", "identifierName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequiredIdentifierDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifierId")
        stringAdapter.toJson(writer, value.identifierId)
        writer.name("identifierName")
        stringAdapter.toJson(writer, value.identifierName)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RequiredIdentifierDto")
        append(')')
    }
}
