/*
 * Converts between JSON and PollutionResultDto with Moshi. On construction it takes one delegate
 * adapter per property type from the given Moshi instance. fromJson reads the object in a single
 * pass, sends each key to its delegate by its index in options, and keeps the results in nullable
 * locals. Once the object closes, it requires every property to be present. toJson writes all
 * eight properties through the same delegates.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PollutionResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollutionResultDto>() {
  /**
   * The order of these names fixes the indices that selectName returns: defaultLimits is 0 and
   * dateOfLastMeasurement is 7, matching the when branches in fromJson. Reordering this list
   * without renumbering the branches would send values to the wrong delegate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("defaultLimits", "colors",
      "compLimits", "fields", "columns", "stationInformation", "data", "dateOfLastMeasurement")

  /**
   * The element type is the boxed Double because a List holds objects, not primitive doubles. The
   * last argument is the property name that Moshi puts in lookup failure messages.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "defaultLimits")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "colors")

  private val mapOfStringPollutionResultCompLimitDtoAdapter:
      JsonAdapter<Map<String, PollutionResultCompLimitDto>> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      PollutionResultCompLimitDto::class.java), emptySet(), "compLimits")

  private val mapOfStringPollutionDummyDtoAdapter: JsonAdapter<Map<String, PollutionDummyDto>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, PollutionDummyDto::class.java), emptySet(),
      "fields")

  private val listOfPollutionResultColumnsDtoAdapter:
      JsonAdapter<List<PollutionResultColumnsDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PollutionResultColumnsDto::class.java), emptySet(), "columns")

  private val pollutionStationInformationDtoAdapter:
      JsonAdapter<PollutionStationInformationDto> =
          moshi.adapter(PollutionStationInformationDto::class.java, emptySet(), "stationInformation")

  /**
   * Values are decoded by Moshi's untyped rules: JSON numbers become Double, objects become maps
   * and arrays become lists, so callers must cast what they read.
   */
  private
      val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateOfLastMeasurement")

  /**
   * The builder is presized to 40, which is exactly the length of the result: 20 characters of
   * prefix, 18 for the class name and one for each parenthesis.
   */
  override fun toString(): String = StringBuilder(40)
      .append("GeneratedJsonAdapter(").append("PollutionResultDto").append(')')
      .toString()

  /**
   * Keys may arrive in any order and unknown keys are ignored. If a key repeats, the later value
   * replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): PollutionResultDto {
    reader.beginObject()
    var defaultLimits: List<Double>? = null
    var colors: List<String>? = null
    var compLimits: Map<String, PollutionResultCompLimitDto>? = null
    var fields: Map<String, PollutionDummyDto>? = null
    var columns: List<PollutionResultColumnsDto>? = null
    var stationInformation: PollutionStationInformationDto? = null
    var data_: Map<String, Any>? = null
    var dateOfLastMeasurement: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          defaultLimits = listOfDoubleAdapter.fromJson(reader)
          // An explicit JSON null is rejected here at once, with the reader's path in the message,
          // instead of being treated like an absent key.
          if (defaultLimits == null) {
            val e: JsonDataException = Util.unexpectedNull("defaultLimits", "defaultLimits", reader)
            throw e
          }
        }
        1 -> {
          colors = listOfStringAdapter.fromJson(reader)
          if (colors == null) {
            val e: JsonDataException = Util.unexpectedNull("colors", "colors", reader)
            throw e
          }
        }
        2 -> {
          compLimits = mapOfStringPollutionResultCompLimitDtoAdapter.fromJson(reader)
          if (compLimits == null) {
            val e: JsonDataException = Util.unexpectedNull("compLimits", "compLimits", reader)
            throw e
          }
        }
        3 -> {
          fields = mapOfStringPollutionDummyDtoAdapter.fromJson(reader)
          if (fields == null) {
            val e: JsonDataException = Util.unexpectedNull("fields", "fields", reader)
            throw e
          }
        }
        4 -> {
          columns = listOfPollutionResultColumnsDtoAdapter.fromJson(reader)
          if (columns == null) {
            val e: JsonDataException = Util.unexpectedNull("columns", "columns", reader)
            throw e
          }
        }
        5 -> {
          stationInformation = pollutionStationInformationDtoAdapter.fromJson(reader)
          if (stationInformation == null) {
            val e: JsonDataException = Util.unexpectedNull("stationInformation", "stationInformation", reader)
            throw e
          }
        }
        6 -> {
          data_ = mapOfStringAnyAdapter.fromJson(reader)
          if (data_ == null) {
            // The first argument is the local name data_ and the second is the JSON key, so the
            // error message can report both.
            val e: JsonDataException = Util.unexpectedNull("data_", "data", reader)
            throw e
          }
        }
        7 -> {
          dateOfLastMeasurement = stringAdapter.fromJson(reader)
          if (dateOfLastMeasurement == null) {
            val e: JsonDataException = Util.unexpectedNull("dateOfLastMeasurement", "dateOfLastMeasurement", reader)
            throw e
          }
        }
      }
    }
    // Closing the object first means the checks below run only after every key has been read, so
    // any local still null here never appeared in the input. The checks follow declaration order,
    // so the first absent property is the one reported.
    reader.endObject()
    if (defaultLimits == null) {
      val e: JsonDataException = Util.missingProperty("defaultLimits", "defaultLimits", reader)
      throw e
    }
    if (colors == null) {
      val e: JsonDataException = Util.missingProperty("colors", "colors", reader)
      throw e
    }
    if (compLimits == null) {
      val e: JsonDataException = Util.missingProperty("compLimits", "compLimits", reader)
      throw e
    }
    if (fields == null) {
      val e: JsonDataException = Util.missingProperty("fields", "fields", reader)
      throw e
    }
    if (columns == null) {
      val e: JsonDataException = Util.missingProperty("columns", "columns", reader)
      throw e
    }
    if (stationInformation == null) {
      val e: JsonDataException = Util.missingProperty("stationInformation", "stationInformation", reader)
      throw e
    }
    if (data_ == null) {
      val e: JsonDataException = Util.missingProperty("data_", "data", reader)
      throw e
    }
    if (dateOfLastMeasurement == null) {
      val e: JsonDataException = Util.missingProperty("dateOfLastMeasurement", "dateOfLastMeasurement", reader)
      throw e
    }
    return PollutionResultDto(
        defaultLimits = defaultLimits,
        colors = colors,
        compLimits = compLimits,
        fields = fields,
        columns = columns,
        stationInformation = stationInformation,
        data = data_,
        dateOfLastMeasurement = dateOfLastMeasurement
    )
  }

  /**
   * A null DTO throws instead of producing JSON null; wrapping this adapter with nullSafe()
   * handles null before the call reaches here.
   */
  override fun toJson(writer: JsonWriter, value_: PollutionResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order, each name just before its value, using the
    // same keys that options reads back.
    writer.beginObject()
    writer.name("defaultLimits")
    listOfDoubleAdapter.toJson(writer, value_.defaultLimits)
    writer.name("colors")
    listOfStringAdapter.toJson(writer, value_.colors)
    writer.name("compLimits")
    mapOfStringPollutionResultCompLimitDtoAdapter.toJson(writer, value_.compLimits)
    writer.name("fields")
    mapOfStringPollutionDummyDtoAdapter.toJson(writer, value_.fields)
    writer.name("columns")
    listOfPollutionResultColumnsDtoAdapter.toJson(writer, value_.columns)
    writer.name("stationInformation")
    pollutionStationInformationDtoAdapter.toJson(writer, value_.stationInformation)
    writer.name("data")
    mapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.name("dateOfLastMeasurement")
    stringAdapter.toJson(writer, value_.dateOfLastMeasurement)
    writer.endObject()
  }
}
