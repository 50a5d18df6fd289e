/*
 * Maps one day's opening hours between a JSON object and an OpeningHoursDayDto, where "open" and
 * "close" are both optional strings. Absent keys and explicit nulls both yield null, so an empty
 * object {} gives a DTO with two null fields, and unknown keys are skipped.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [OpeningHoursDayDto].
 */
class OpeningHoursDayDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpeningHoursDayDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("open", "close")

  /**
   * One nullable string adapter serves both fields, even though it is requested under the name
   * "open".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "open")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("OpeningHoursDayDto").append(')') }

  override fun fromJson(reader: JsonReader): OpeningHoursDayDto {
    var open: String? = null
    var close: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> open = nullableStringAdapter.fromJson(reader)
        1 -> close = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpeningHoursDayDto(
        open = open,
        close = close
    )
  }

  override fun toJson(writer: JsonWriter, value_: OpeningHoursDayDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("open")
    nullableStringAdapter.toJson(writer, value_.open)
    writer.name("close")
    // Both keys are written on every call, each value passed to the nullable adapter even when it
    // is null.
    nullableStringAdapter.toJson(writer, value_.close)
    writer.endObject()
  }
}
