/*
 * Converts FacadeElementDto to and from JSON with Moshi, reading and writing its six string
 * properties by name. fromJson matches keys against a prepared options table and collects the
 * values into local variables. It builds the DTO only after the whole object has been read, while
 * toJson writes every property in a fixed order. Both directions go through one String adapter
 * taken from the Moshi instance at construction, and the adapter keeps no state between calls.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FacadeElementDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FacadeElementDto>() {
    /**
     * Index order here must match the when branches in fromJson. selectName returns 0 for
     * facadeElementId through 5 for uiViewData, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "facadeElementId",
        "targetElementId",
        "targetElementType",
        "facadeElementType",
        "url",
        "uiViewData"
    )
    /**
     * One String adapter serves all six properties, since every one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "facadeElementId"
    )

    override fun fromJson(reader: JsonReader): FacadeElementDto {
        reader.beginObject()
        // Each value starts as null so that a key never seen can be told apart after the loop. A
        // repeated key simply overwrites the earlier value.
        var facadeElementId: String? = null
        var targetElementId: String? = null
        var targetElementType: String? = null
        var facadeElementType: String? = null
        var url: String? = null
        var uiViewData: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key fails at once with unexpectedNull,
                // because none of the DTO properties are nullable.
                0 -> facadeElementId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("facadeElementId", "facadeElementId", reader)
                1 -> targetElementId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("targetElementId", "targetElementId", reader)
                2 -> targetElementType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("targetElementType", "targetElementType", reader)
                3 -> facadeElementType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("facadeElementType", "facadeElementType", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                5 -> uiViewData = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uiViewData", "uiViewData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the object fail here with missingProperty. For example, an object
        // holding only facadeElementId fails on targetElementId, the first missing one checked.
        return FacadeElementDto(
            facadeElementId = facadeElementId ?: throw missingProperty("facadeElementId", "facadeElementId", reader),
            targetElementId = targetElementId ?: throw missingProperty("targetElementId", "targetElementId", reader),
            targetElementType = targetElementType ?: throw missingProperty("targetElementType", "targetElementType", reader),
            facadeElementType = facadeElementType ?: throw missingProperty("facadeElementType", "facadeElementType", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            uiViewData = uiViewData ?: throw missingProperty("uiViewData", "uiViewData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: FacadeElementDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facadeElementId")
        stringAdapter.toJson(writer, dto.facadeElementId)
        writer.name("targetElementId")
        stringAdapter.toJson(writer, dto.targetElementId)
        writer.name("targetElementType")
        stringAdapter.toJson(writer, dto.targetElementType)
        writer.name("facadeElementType")
        stringAdapter.toJson(writer, dto.facadeElementType)
        writer.name("url")
        stringAdapter.toJson(writer, dto.url)
        writer.name("uiViewData")
        stringAdapter.toJson(writer, dto.uiViewData)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for
        // the class name and 1 for the parenthesis.
        return java.lang.StringBuilder(38).append("GeneratedJsonAdapter(")
            .append("FacadeElementDto").append(')').toString()
    }
}
