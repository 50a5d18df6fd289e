/*
 * Converts a JSON object with keys "ssid" and "history" to and from HistoryResponseDto using
 * Moshi's streaming reader and writer. fromJson makes one pass over the object. It matches each
 * name against the options table and passes each value to a delegate adapter built once in the
 * constructor. Only "history" is required and must be non-null. toJson always writes both keys in
 * a fixed order.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class HistoryResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryResponseDto>() {

    override fun toString(): String {
        return buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("HistoryResponseDto").append(')')
        }
    }

    /**
     * Option indexes drive the when branches below (0 = "ssid", 1 = "history"), so reordering
     * these names would swap which field a value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "history")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "sessionId")
    /**
     * The target type is a non-null list, and each HistoryItemDto element is parsed by whatever
     * adapter the Moshi instance supplies for that class.
     */
    private val listOfHistoryItemDtoAdapter: JsonAdapter<List<HistoryItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                HistoryItemDto::class.java,
            ),
            emptySet<Annotation>(),
            "historyItemList",
        )


    override fun fromJson(reader: JsonReader): HistoryResponseDto? {
        var sessionId: String? = null
        var historyItemList: List<HistoryItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, so {"ssid":"a","x":{"y":1},"history":[]}
                    // still parses; this keeps parsing working when the server adds fields.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    sessionId = nullableStringAdapter.fromJson(reader)

                // An explicit "history": null throws here, naming both the property and its JSON
                // key; a repeated key simply overwrites the earlier value.
                1 ->
                    historyItemList =
                        listOfHistoryItemDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "historyItemList",
                                "history",
                                reader
                            )
            }
        }
        reader.endObject()

        // A body with no "history" key fails here rather than yielding an empty list, while a
        // missing "ssid" leaves sessionId null.
        return HistoryResponseDto(
            sessionId = sessionId,
            historyItemList = historyItemList ?: throw Util.missingProperty(
                "historyItemList",
                "history",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoryResponseDto?) {
        // Callers that may hold a null DTO must use nullSafe(), since this adapter never writes a
        // JSON null for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("history")
        listOfHistoryItemDtoAdapter.toJson(writer, value_.historyItemList)
        writer.endObject()
    }
}
