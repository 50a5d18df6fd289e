/*
 * Reads and writes the main readings object of a weather response, using one shared Double adapter
 * for all three fields. Like the outer adapter, it matches keys by table index, skips unknown keys
 * and rejects null or absent fields.
 */
package com.obrevik.weather.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherDto_MainJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherDto.Main>() {
  private val options: JsonReader.Options = JsonReader.Options.of("temp", "pressure", "humidity")

  /**
   * The "temp" argument only labels the adapter; the same instance parses and writes all three
   * Double fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "temp")

  override fun fromJson(reader: JsonReader): WeatherDto.Main {
    var temp: Double? = null
    var pressure: Double? = null
    var humidity: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is temp, 1 is pressure and 2 is humidity, matching the options order; a JSON
        // null throws instead of defaulting to zero.
        0 -> temp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp", "temp",
            reader)
        1 -> pressure = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pressure",
            "pressure", reader)
        2 -> humidity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
            "humidity", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"temp": 280.5} with no pressure or humidity throws missingProperty for
    // pressure, the first absent field checked.
    return WeatherDto.Main(
        temp = temp ?: throw Util.missingProperty("temp", "temp", reader),
        pressure = pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
        humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherDto.Main?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("temp")
    doubleAdapter.toJson(writer, value_.temp)
    writer.name("pressure")
    doubleAdapter.toJson(writer, value_.pressure)
    writer.name("humidity")
    doubleAdapter.toJson(writer, value_.humidity)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherDto.Main").append(')')
    }
}
