/*
 * Converts WeatherDto to and from JSON without reflection, delegating each nested field to an
 * adapter obtained from Moshi at construction. Reading walks the object's keys once, matching each
 * against a prebuilt options table. It checks for absent fields only after the object closes.
 * Writing emits the five keys in a fixed order.
 */
package com.obrevik.weather.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherDto>() {
  /**
   * Positions here are the indexes selectName returns, so 0 is weather and 4 is name; reordering
   * them means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weather", "main", "wind", "sys",
      "name")

  /**
   * The list type is built explicitly because List<WeatherDto.Weather> loses its element type at
   * runtime.
   */
  private val listOfWeatherAdapter: JsonAdapter<List<WeatherDto.Weather>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WeatherDto.Weather::class.java),
      emptySet(), "weather")

  private val mainAdapter: JsonAdapter<WeatherDto.Main> =
      moshi.adapter(WeatherDto.Main::class.java, emptySet(), "main")

  private val windAdapter: JsonAdapter<WeatherDto.Wind> =
      moshi.adapter(WeatherDto.Wind::class.java, emptySet(), "wind")

  private val sysAdapter: JsonAdapter<WeatherDto.Sys> =
      moshi.adapter(WeatherDto.Sys::class.java, emptySet(), "sys")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): WeatherDto {
    var weather: List<WeatherDto.Weather>? = null
    var main: WeatherDto.Main? = null
    var wind: WeatherDto.Wind? = null
    var sys: WeatherDto.Sys? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through unexpectedNull, while an absent key is
        // reported later by missingProperty.
        0 -> weather = listOfWeatherAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weather",
            "weather", reader)
        1 -> main = mainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main", reader)
        2 -> wind = windAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wind", "wind", reader)
        3 -> sys = sysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sys", "sys", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Keys outside the table are consumed together with their values, so extra response
          // fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value; any of the five still null here throws missingProperty.
    return WeatherDto(
        weather = weather ?: throw Util.missingProperty("weather", "weather", reader),
        main = main ?: throw Util.missingProperty("main", "main", reader),
        wind = wind ?: throw Util.missingProperty("wind", "wind", reader),
        sys = sys ?: throw Util.missingProperty("sys", "sys", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weather")
    listOfWeatherAdapter.toJson(writer, value_.weather)
    writer.name("main")
    mainAdapter.toJson(writer, value_.main)
    writer.name("wind")
    windAdapter.toJson(writer, value_.wind)
    writer.name("sys")
    sysAdapter.toJson(writer, value_.sys)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 32 is only the StringBuilder's starting capacity; the text grows past it as needed.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WeatherDto").append(')')
    }
}
