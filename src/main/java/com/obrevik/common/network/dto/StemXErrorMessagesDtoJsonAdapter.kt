/*
 * Reads and writes StemXErrorMessagesDto as a JSON object with "messages" and "error" keys. Both
 * fields are nullable, so fromJson never throws for a missing or null key and just leaves that
 * field null. Unknown keys are skipped. Each message element is decoded by the adapter moshi
 * resolves for StemXErrorLabelDto.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class StemXErrorMessagesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StemXErrorMessagesDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("messages", "error")

    /**
     * Because the list type is resolved from the Moshi instance, element rules such as the
     * required label still apply to each entry and can fail the whole read.
     */
    private val nullableListOfStemXErrorLabelDtoAdapter: JsonAdapter<List<StemXErrorLabelDto>?> =
        moshi.adapter<List<StemXErrorLabelDto>?>(
            Types.newParameterizedType(List::class.java, StemXErrorLabelDto::class.java),
            emptySet(),
            "messages",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(StemXErrorMessagesDto)"

    override fun fromJson(reader: JsonReader): StemXErrorMessagesDto {
        reader.beginObject()
        var messages: List<StemXErrorLabelDto>? = null
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown names are skipped together with their values
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> messages = nullableListOfStemXErrorLabelDtoAdapter.fromJson(reader)
                1 -> error = nullableStringAdapter.fromJson(reader)
            }
        }
        // An empty object {} yields a DTO with both messages and error set to null.
        reader.endObject()
        return StemXErrorMessagesDto(
            messages = messages,
            error = error,
        )
    }

    override fun toJson(writer: JsonWriter, dto: StemXErrorMessagesDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        // A null messages or error is passed to the adapter and written as JSON null, not skipped
        // by this method.
        nullableListOfStemXErrorLabelDtoAdapter.toJson(writer, dto.messages)
        writer.name("error")
        nullableStringAdapter.toJson(writer, dto.error)
        writer.endObject()
    }
}
