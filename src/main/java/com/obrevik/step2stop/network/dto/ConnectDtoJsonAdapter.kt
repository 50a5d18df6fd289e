/*
 * Reads and writes ConnectDto as a JSON object holding one required mergeCode string, matching the
 * key through an options table and handing the value to Moshi's String adapter.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mergeCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mergeCode")

    override fun fromJson(reader: JsonReader): ConnectDto {
        var mergeCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, as in {"mergeCode":null}, is rejected here with an
                // unexpected-null error, which differs from the key being absent.
                0 -> mergeCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mergeCode", "mergeCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConnectDto(
            mergeCode = mergeCode ?: throw Util.missingProperty("mergeCode", "mergeCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectDto?) {
        // Null values are refused outright; callers that need null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mergeCode")
        stringAdapter.toJson(writer, value.mergeCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConnectDto").append(')')
    }
}
