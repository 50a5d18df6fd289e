/*
 * Reads and writes SurveyTypeDto as a JSON object with the two required string keys name and
 * label. A single String adapter from Moshi handles both values. fromJson skips unknown keys and
 * fails if either key is null or missing. toJson writes name before label.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyTypeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyTypeDto>() {
  /**
   * Index 0 is name and index 1 is label in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity 35 equals 21 + 13 ("SurveyTypeDto") + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SurveyTypeDto").append(')')
  }

  /**
   * For example, {"name":"poll","label":null} throws unexpectedNull on label as soon as it is
   * read, before the closing brace is reached.
   */
  override fun fromJson(reader: JsonReader): SurveyTypeDto {
      var name: String? = null
      var label: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  name = stringAdapter.fromJson(reader)
                  if (name == null) {
                      throw Util.unexpectedNull("name", "name", reader)
                  }
              }
              1 -> {
                  label = stringAdapter.fromJson(reader)
                  if (label == null) {
                      throw Util.unexpectedNull("label", "label", reader)
                  }
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // When both keys are absent, only name is reported, because it is checked first.
      if (name == null) {
          throw Util.missingProperty("name", "name", reader)
      }
      if (label == null) {
          throw Util.missingProperty("label", "label", reader)
      }
      return SurveyTypeDto(
          name = name,
          label = label,
      )
  }

  /**
   * A null argument throws NullPointerException instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SurveyTypeDto?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("label")
      stringAdapter.toJson(writer, value_.label)
      writer.endObject()
  }
}
