/*
 * Converts between a JSON object and AnswerResultDto, whose only field is the optional
 * successMessage. fromJson reads the object's keys one by one, matches them against a prebuilt
 * option table and keeps the last value seen for the key. toJson always names the one key and
 * passes the value, which may be null, to the String adapter.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnswerResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerResultDto>() {
    /**
     * selectName returns index 0 for "successMessage" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("successMessage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "successMessage")

    override fun fromJson(reader: JsonReader): AnswerResultDto {
        var successMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> successMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"id":5,"successMessage":"ok"} still yields successMessage "ok".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnswerResultDto(
            successMessage = successMessage,
        )
    }

    override fun toJson(writer: JsonWriter, value: AnswerResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("successMessage")
        nullableStringAdapter.toJson(writer, value.successMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AnswerResultDto").append(')')
    }
}
