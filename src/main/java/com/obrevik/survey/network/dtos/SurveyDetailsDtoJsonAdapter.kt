/*
 * Converts SurveyDetailsDto to and from a JSON object with Moshi's streaming reader and writer,
 * mapping the wire keys guid, name, anonymous, description, questions and surveyType onto the
 * Kotlin properties. The delegate adapters are looked up once from the Moshi instance at
 * construction and reused by every call. fromJson gathers each key into a nullable local and
 * checks the required ones only after the object is closed. toJson writes all six keys in a fixed
 * order. surveyType is the only property that may be null or absent.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyDetailsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SurveyDetailsDto>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson (0 is guid, 5 is
   * surveyType), so reordering them means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "name", "anonymous",
      "description", "questions", "surveyType")

  /**
   * One String adapter serves guid, name and description; the trailing argument only names the
   * property for Moshi's error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAnonymous")

  /**
   * Types.newParameterizedType builds the List<QuestionDto> type so that each element is read and
   * written by QuestionDto's own adapter.
   */
  private val listOfQuestionDtoAdapter: JsonAdapter<List<QuestionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionDto::class.java),
      emptySet(), "questions")

  private val nullableSurveyTypeDtoAdapter: JsonAdapter<SurveyTypeDto?> =
      moshi.adapter(SurveyTypeDto::class.java, emptySet(), "surveyType")

  /**
   * The capacity 38 is exactly the length of the result: 21 characters of "GeneratedJsonAdapter(",
   * 16 of "SurveyDetailsDto" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SurveyDetailsDto").append(')')
  }

  /**
   * If a key repeats, the later value overwrites the earlier one. A JSON null on a required key
   * fails at once with unexpectedNull, while a key that never appears fails after endObject with
   * missingProperty. For example,
   * {"guid":"a","name":"b","anonymous":true,"description":"c","questions":[]} yields a survey
   * whose surveyType is null.
   */
  override fun fromJson(reader: JsonReader): SurveyDetailsDto {
      var id: String? = null
      var name: String? = null
      var isAnonymous: Boolean? = null
      var description: String? = null
      var questions: List<QuestionDto>? = null
      var surveyType: SurveyTypeDto? = null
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
              3 -> {
                  description = stringAdapter.fromJson(reader)
                  if (description == null) {
                      throw Util.unexpectedNull("description", "description", reader)
                  }
              }
              4 -> {
                  questions = listOfQuestionDtoAdapter.fromJson(reader)
                  if (questions == null) {
                      throw Util.unexpectedNull("questions", "questions", reader)
                  }
              }
              5 -> {
                  // There is no null check here, so a JSON null and an absent surveyType key both
                  // leave surveyType null.
                  surveyType = nullableSurveyTypeDtoAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Both the name and its value must be consumed, or the next selectName would
                  // start on the unread value.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // The checks run in declaration order, so when several keys are missing, only the first one
      // (guid) is reported.
      if (id == null) {
          throw Util.missingProperty("id", "guid", reader)
      }
      if (name == null) {
          throw Util.missingProperty("name", "name", reader)
      }
      if (isAnonymous == null) {
          throw Util.missingProperty("isAnonymous", "anonymous", reader)
      }
      if (description == null) {
          throw Util.missingProperty("description", "description", reader)
      }
      if (questions == null) {
          throw Util.missingProperty("questions", "questions", reader)
      }
      return SurveyDetailsDto(
          id = id,
          name = name,
          isAnonymous = isAnonymous,
          description = description,
          questions = questions,
          surveyType = surveyType,
      )
  }

  /**
   * Every key is written on each call, surveyType included; when it is null, the null value goes
   * to the nullable adapter rather than being dropped here.
   */
  override fun toJson(writer: JsonWriter, value_: SurveyDetailsDto?) {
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
      writer.name("description")
      stringAdapter.toJson(writer, value_.description)
      writer.name("questions")
      listOfQuestionDtoAdapter.toJson(writer, value_.questions)
      writer.name("surveyType")
      nullableSurveyTypeDtoAdapter.toJson(writer, value_.surveyType)
      writer.endObject()
  }
}
