/*
 * Reads and writes a Wind value as a JSON object whose single required field, speed, is a double.
 * Unknown names are skipped during reading. A null or missing speed throws, and writing always
 * emits exactly one speed field.
 */
package com.obrevik.weather.network.dto

import com.obrevik.weather.network.dto.WeatherDto.Wind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WeatherDto_WindJsonAdapter(moshi: Moshi) : JsonAdapter<Wind>() {
  /**
   * Only "speed" is known, so selectName returns 0 for it and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("speed")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "speed")

  override fun fromJson(reader: JsonReader): Wind {
    var speed: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws immediately. If speed appears twice, the later value wins.
        0 -> speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no speed field, such as {"deg": 90}, reaches this point with speed still null
    // and throws missing-property.
    return Wind(
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Wind?) {
    // Null is refused unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("speed")
    doubleAdapter.toJson(writer, value.speed)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherDto.Wind").append(')') }
}
