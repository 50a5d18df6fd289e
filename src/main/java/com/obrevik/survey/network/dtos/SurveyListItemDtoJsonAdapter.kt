/*
 * Reads and writes SurveyListItemDto, the element type that SurveyListDto's adapter uses for each
 * entry of its results array. fromJson walks the object key by key, stores the recognised values
 * in nullable locals, skips any other key, and builds the DTO only after confirming that guid,
 * name and anonymous were all present. toJson writes the same three keys back in a fixed order.
 * All three properties are required and non-null.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyListItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyListItemDto>() {
  /**
   * The name order defines the branch indexes below: guid 0, name 1, anonymous 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "name", "anonymous")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Asking for the primitive boolean type gives the adapter for Kotlin's non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAnonymous")

  /**
   * The capacity 39 equals 21 + 17 ("SurveyListItemDto") + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SurveyListItemDto").append(')')
  }

  /**
   * A present-but-null value throws unexpectedNull while that value is being read; a key that
   * never appears throws missingProperty after endObject. For example, {"guid":"x","name":"y"}
   * fails on anonymous.
   */
  override fun fromJson(reader: JsonReader): SurveyListItemDto {
      var id: String? = null
      var name: String? = null
      var isAnonymous: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  id = stringAdapter.fromJson(reader)
                  if (id == null) {
                      throw Util.unexpectedNull("id", "guid", reader)
                  }
              }
              1 -> {
                  name = stringAdapter.fromJson(reader)
                  if (name == null) {
                      throw Util.unexpectedNull("name", "name", reader)
                  }
              }
              2 -> {
                  isAnonymous = booleanAdapter.fromJson(reader)
                  if (isAnonymous == null) {
                      throw Util.unexpectedNull("isAnonymous", "anonymous", reader)
                  }
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // The value must be skipped after the name, or the reader would be left
                  // positioned on it.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      if (id == null) {
          throw Util.missingProperty("id", "guid", reader)
      }
      if (name == null) {
          throw Util.missingProperty("name", "name", reader)
      }
      if (isAnonymous == null) {
          throw Util.missingProperty("isAnonymous", "anonymous", reader)
      }
      return SurveyListItemDto(
          id = id,
          name = name,
          isAnonymous = isAnonymous,
      )
  }

  /**
   * Keys are emitted in the order guid, name, anonymous regardless of the order in which they were
   * read.
   */
  override fun toJson(writer: JsonWriter, value_: SurveyListItemDto?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("guid")
      stringAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("anonymous")
      booleanAdapter.toJson(writer, value_.isAnonymous)
      writer.endObject()
  }
}
