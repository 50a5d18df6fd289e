/*
 * Converts AnswerDto to and from a JSON object with the names guid, answer and files, delegating
 * values to adapters taken from the Moshi instance. fromJson reads the fields in one pass, then
 * calls the plain constructor if files was present, or else the default-arguments constructor
 * found by reflection.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnswerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerDto>() {
  /**
   * Indexes match the when branches in fromJson; -1 means any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "answer", "files")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "answer")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "files")

  /**
   * Reflective lookup result, cached across calls and threads.
   */
  @Volatile
  private var constructorRef: Constructor<AnswerDto>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AnswerDto").append(')') }

  override fun fromJson(reader: JsonReader): AnswerDto {
    // A set bit means that parameter takes its default; only bit 2, for files, is ever cleared.
    var mask0 = -1
    var guid: String? = null
    var answer: Any? = null
    var files: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // guid
          guid = stringAdapter.fromJson(reader)
          // An explicit null guid fails here; an absent guid fails below as a missing property.
          if (guid == null) throw Util.unexpectedNull("id", "guid", reader)
        }
        1 -> {
          // answer
          answer = nullableAnyAdapter.fromJson(reader)
        }
        2 -> {
          // files
          files = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with bit 2 cleared, so only a present files entry matches. Example:
    // {"guid":"q1","answer":"x"} keeps mask0 at -1, and files falls back to its default of null.
    if (mask0 == 0xfffffffb.toInt()) {
      return AnswerDto(
        id = guid ?: throw Util.missingProperty("id", "guid", reader),
        answer = answer,
        files = files
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
          AnswerDto::class.java.getDeclaredConstructor(String::class.java,
          Any::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          guid ?: throw Util.missingProperty("id", "guid", reader),
          answer,
          files,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AnswerDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written; null values show only if the writer serializes nulls.
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.id)
    writer.name("answer")
    nullableAnyAdapter.toJson(writer, value.answer)
    writer.name("files")
    nullableListOfStringAdapter.toJson(writer, value.files)
    writer.endObject()
  }
}
