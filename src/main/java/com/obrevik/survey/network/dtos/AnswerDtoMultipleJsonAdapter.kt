/*
 * Converts AnswerDtoMultiple to and from a JSON object with the names guid and answer, where
 * answer must be a JSON array of strings. Both fields are required: fromJson rejects a null or
 * absent value, and toJson writes only guid and answer, never files.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnswerDtoMultipleJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerDtoMultiple>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Non-null list type, so an explicit null is caught by the check after reading.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "answer")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AnswerDtoMultiple").append(')') }

  override fun fromJson(reader: JsonReader): AnswerDtoMultiple {
    var guid: String? = null
    var answer: List<String>? = null
    reader.beginObject()
    // Unknown names are skipped, and a repeated name keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // guid
          guid = stringAdapter.fromJson(reader)
          if (guid == null) throw Util.unexpectedNull("id", "guid", reader)
        }
        1 -> {
          // answer
          answer = listOfStringAdapter.fromJson(reader)
          // Example: {"guid":"q1","answer":null} throws here, while {"guid":"q1"} passes the loop
          // and throws a missing property below.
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
    return AnswerDtoMultiple(
        id = guid ?: throw Util.missingProperty("id", "guid", reader),
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
    )
  }

  /**
   * Throws on a null value rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: AnswerDtoMultiple?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.id)
    writer.name("answer")
    listOfStringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
