/*
 * Reads and writes a Weather value as a JSON object with two required string fields, description
 * and icon. fromJson loops over the names, maps each one through the options table to a case
 * index, and skips names it does not know. It requires both fields once the object is closed.
 * toJson always writes description first and then icon, both through one shared string adapter.
 */
package com.obrevik.weather.network.dto

import com.obrevik.weather.network.dto.WeatherDto.Weather
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WeatherDto_WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<Weather>() {
  /**
   * Position in this list is the case number used below: description is 0, icon is 1, and any
   * other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): Weather {
    var description: String? = null
    var icon: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is an error even though the field may later be filled. A duplicate
        // name keeps the last value read.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are detected only here, after endObject, so an object that has only "icon"
    // fails on description.
    return Weather(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Weather?) {
    // A null value cannot be written directly; callers wrap the adapter with nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WeatherDto.Weather").append(')') }
}
