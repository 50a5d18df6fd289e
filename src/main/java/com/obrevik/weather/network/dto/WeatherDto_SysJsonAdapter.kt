/*
 * Reads and writes a Sys value as a JSON object with two required long fields, sunrise and sunset.
 * fromJson walks the object's names, matches each one against the options table by index, and
 * skips any unknown name. It fails if either field is null or absent. toJson writes both fields in
 * a fixed order through the single shared long adapter.
 */
package com.obrevik.weather.network.dto

import com.obrevik.weather.network.dto.WeatherDto.Sys
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WeatherDto_SysJsonAdapter(moshi: Moshi) : JsonAdapter<Sys>() {
  /**
   * The index order here fixes the cases below: 0 is sunrise and 1 is sunset, while selectName
   * gives -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sunrise", "sunset")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "sunrise")

  override fun fromJson(reader: JsonReader): Sys {
    var sunrise: Long? = null
    var sunset: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. A repeated name simply overwrites the earlier value.
        0 -> sunrise = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunrise",
            "sunrise", reader)
        1 -> sunset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunset", "sunset",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is consumed, so {"sunset": 5} fails with a
    // missing-property error for sunrise.
    return Sys(
        sunrise = sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
        sunset = sunset ?: throw Util.missingProperty("sunset", "sunset", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Sys?) {
    // A null value is rejected here, so nullable output needs the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sunrise")
    longAdapter.toJson(writer, value.sunrise)
    writer.name("sunset")
    longAdapter.toJson(writer, value.sunset)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WeatherDto.Sys").append(')') }
}
