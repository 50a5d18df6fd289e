/*
 * Converts AnswerDtoMultipleFiles to and from a JSON object with the names guid and files,
 * skipping any other name. Unlike the base adapter, it never reads or writes answer. Because files
 * has no default here, the constructor is called directly with no mask.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnswerDtoMultipleFilesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnswerDtoMultipleFiles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "files")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "files")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AnswerDtoMultipleFiles").append(')') }

  override fun fromJson(reader: JsonReader): AnswerDtoMultipleFiles {
    var guid: String? = null
    var files: List<String>? = null
    // Expects the reader to be at the start of an object; anything else throws.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // guid
          guid = stringAdapter.fromJson(reader)
          // An explicit null guid throws at once; if guid never appears, construction below throws
          // a missing property instead.
          if (guid == null) throw Util.unexpectedNull("id", "guid", reader)
        }
        // A missing or null files entry leaves files null, which the constructor accepts.
        1 -> {
          // files
          files = nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnswerDtoMultipleFiles(
        id = guid ?: throw Util.missingProperty("id", "guid", reader),
        files = files
    )
  }

  /**
   * Output omits answer, although the base class holds it as null.
   */
  override fun toJson(writer: JsonWriter, value: AnswerDtoMultipleFiles?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.id)
    writer.name("files")
    nullableListOfStringAdapter.toJson(writer, value.files)
    writer.endObject()
  }
}
