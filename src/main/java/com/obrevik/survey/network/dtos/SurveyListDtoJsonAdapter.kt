/*
 * Reads and writes SurveyListDto as a JSON object with the keys resultsLength and results, passing
 * the count to Moshi's primitive int adapter and each list element to SurveyListItemDto's adapter.
 * fromJson fills nullable locals while it scans the object and requires both keys once the object
 * is closed. toJson writes both keys in a fixed order. The count is taken as given and is never
 * compared with the list length.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyListDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyListDto>() {
  /**
   * selectName returns 0 for resultsLength, 1 for results and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultsLength", "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "resultSize")

  private val listOfSurveyListItemDtoAdapter: JsonAdapter<List<SurveyListItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SurveyListItemDto::class.java),
      emptySet(), "surveys")

  /**
   * The capacity 35 matches the output: 21 + 13 ("SurveyListDto") + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SurveyListDto").append(')')
  }

  /**
   * For example, {"resultsLength":5,"results":[],"extra":1} skips extra and returns resultSize 5
   * with an empty list, because nothing checks the two against each other.
   */
  override fun fromJson(reader: JsonReader): SurveyListDto {
      var resultSize: Int? = null
      var surveys: List<SurveyListItemDto>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  resultSize = intAdapter.fromJson(reader)
                  if (resultSize == null) {
                      throw Util.unexpectedNull("resultSize", "resultsLength", reader)
                  }
              }
              1 -> {
                  surveys = listOfSurveyListItemDtoAdapter.fromJson(reader)
                  if (surveys == null) {
                      throw Util.unexpectedNull("surveys", "results", reader)
                  }
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Discarding the unknown key and its value lets the server add fields without
                  // breaking parsing.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Both keys are required; absence is only detectable after the whole object has been read,
      // hence these checks follow endObject.
      if (resultSize == null) {
          throw Util.missingProperty("resultSize", "resultsLength", reader)
      }
      if (surveys == null) {
          throw Util.missingProperty("surveys", "results", reader)
      }
      return SurveyListDto(
          resultSize = resultSize,
          surveys = surveys,
      )
  }

  /**
   * A null value is rejected outright; callers needing nullable output must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SurveyListDto?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("resultsLength")
      intAdapter.toJson(writer, value_.resultSize)
      writer.name("results")
      listOfSurveyListItemDtoAdapter.toJson(writer, value_.surveys)
      writer.endObject()
  }
}
