/*
 * Converts a week of opening hours between a JSON object keyed by the seven lowercase day names
 * and an OpeningHoursDto, delegating each day's object to one OpeningHoursDayDto adapter from
 * Moshi. fromJson fills seven local slots while reading keys in any order, then, after the object
 * is closed, requires all seven to be set; toJson writes the days from monday to sunday. Each day
 * must be an object, though its open and close values may be null.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [OpeningHoursDto].
 */
class OpeningHoursDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpeningHoursDto>() {
  /**
   * The position of each name is the index selectName returns, so monday is 0 and sunday is 6,
   * matching the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("monday", "tuesday", "wednesday", "thursday",
      "friday", "saturday", "sunday")

  /**
   * Requested under "monday" but reused for every day, since all seven fields share the same type.
   */
  private val openingHoursDayDtoAdapter: JsonAdapter<OpeningHoursDayDto> =
      moshi.adapter(OpeningHoursDayDto::class.java, emptySet(), "monday")

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("OpeningHoursDto").append(')') }

  override fun fromJson(reader: JsonReader): OpeningHoursDto {
    var monday: OpeningHoursDayDto? = null
    var tuesday: OpeningHoursDayDto? = null
    var wednesday: OpeningHoursDayDto? = null
    var thursday: OpeningHoursDayDto? = null
    var friday: OpeningHoursDayDto? = null
    var saturday: OpeningHoursDayDto? = null
    var sunday: OpeningHoursDayDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"monday":{…},"holiday":1,…}, monday selects 0 while holiday selects -1 and is
      // skipped; a day given twice keeps its last value.
      when (reader.selectName(options)) {
        // A day present with a null value fails at once with unexpectedNull, naming the key and
        // the reader's current path.
        0 -> monday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("monday", "monday", reader)
        1 -> tuesday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tuesday", "tuesday", reader)
        2 -> wednesday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wednesday", "wednesday", reader)
        3 -> thursday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("thursday", "thursday", reader)
        4 -> friday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("friday", "friday", reader)
        5 -> saturday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("saturday", "saturday", reader)
        6 -> sunday = openingHoursDayDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sunday", "sunday", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent days are only detected here, after endObject, so a body lacking sunday is read in
    // full before missingProperty is thrown for it.
    return OpeningHoursDto(
        monday = monday ?: throw Util.missingProperty("monday", "monday", reader),
      tuesday = tuesday ?: throw Util.missingProperty("tuesday", "tuesday", reader),
        wednesday = wednesday ?: throw Util.missingProperty("wednesday", "wednesday", reader),
        thursday = thursday ?: throw Util.missingProperty("thursday", "thursday", reader),
        friday = friday ?: throw Util.missingProperty("friday", "friday", reader),
        saturday = saturday ?: throw Util.missingProperty("saturday", "saturday", reader),
        sunday = sunday ?: throw Util.missingProperty("sunday", "sunday", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OpeningHoursDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monday")
    openingHoursDayDtoAdapter.toJson(writer, value_.monday)
    writer.name("tuesday")
    openingHoursDayDtoAdapter.toJson(writer, value_.tuesday)
    writer.name("wednesday")
    openingHoursDayDtoAdapter.toJson(writer, value_.wednesday)
    writer.name("thursday")
    openingHoursDayDtoAdapter.toJson(writer, value_.thursday)
    writer.name("friday")
    openingHoursDayDtoAdapter.toJson(writer, value_.friday)
    writer.name("saturday")
    openingHoursDayDtoAdapter.toJson(writer, value_.saturday)
    writer.name("sunday")
    openingHoursDayDtoAdapter.toJson(writer, value_.sunday)
    writer.endObject()
  }
}
