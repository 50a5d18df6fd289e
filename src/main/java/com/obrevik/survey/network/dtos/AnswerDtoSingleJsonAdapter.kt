/*
 * Converts AnswerDtoSingle to and from a JSON object with the names guid and answer, both required
 * strings. One string adapter serves both fields. A null or missing field makes fromJson throw,
 * and toJson writes no files entry.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnswerDtoSingleJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerDtoSingle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AnswerDtoSingle").append(')') }

  override fun fromJson(reader: JsonReader): AnswerDtoSingle {
    var guid: String? = null
    var answer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is guid, 1 is answer, and -1 is any other name, which is skipped along with its
      // value.
      when (reader.selectName(options)) {
        0 -> {
          // guid
          guid = stringAdapter.fromJson(reader)
          if (guid == null) throw Util.unexpectedNull("id", "guid", reader)
        }
        1 -> {
          // answer
          answer = stringAdapter.fromJson(reader)
          // Example: {"guid":"q1","answer":null} throws here, while omitting answer throws a
          // missing property after the loop.
          if (answer == null) throw Util.unexpectedNull("answer", "answer", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnswerDtoSingle(
        id = guid ?: throw Util.missingProperty("id", "guid", reader),
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: AnswerDtoSingle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.id)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
