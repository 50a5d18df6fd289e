/*
 * Converts RegistrationHistoryDto to and from a JSON object with three required keys, matching
 * names by their position in an options table and handing values to Moshi's String and Boolean
 * adapters. Parsing collects each field into a nullable local and builds the object only after
 * endObject, so keys may arrive in any order.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationHistoryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "success",
        "mergeCode")

    /**
     * One String adapter serves both createdAt and mergeCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "success")

    override fun fromJson(reader: JsonReader): RegistrationHistoryDto {
        var createdAt: String? = null
        var success: Boolean? = null
        var mergeCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indexes follow the options order: 0 is createdAt, 1 is success, 2 is
            // mergeCode; reordering options without reordering these branches would store values
            // in the wrong fields.
            when (reader.selectName(options)) {
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                1 -> success = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("success", "success", reader)
                2 -> mergeCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mergeCode", "mergeCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking both success and
        // mergeCode reports success first.
        return RegistrationHistoryDto(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            mergeCode = mergeCode ?: throw Util.missingProperty("mergeCode", "mergeCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegistrationHistoryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output writes all three keys in this fixed order, whatever order the input had.
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("mergeCode")
        stringAdapter.toJson(writer, value.mergeCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RegistrationHistoryDto").append(')')
    }
}
