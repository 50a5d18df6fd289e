/*
 * Reads and writes the login envelope with the keys "meta" and "response", matching each key by
 * its index in options. The meta object goes through MetaDto's adapter. The response body is read
 * with Moshi's untyped adapter and is not turned into LoginResponseDto here. Missing or null keys
 * leave null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginResponseWrapperDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResponseWrapperDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

  private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java,
      emptySet(), "meta")

  /**
   * Moshi's Any adapter yields maps, lists, strings, booleans or Doubles, so a body like
   * {"ssid":"x"} arrives as a Map.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "response")

  override fun fromJson(reader: JsonReader): LoginResponseWrapperDto {
    var meta: MetaDto? = null
    var response: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaDtoAdapter.fromJson(reader)
        1 -> response = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginResponseWrapperDto(
        meta = meta,
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginResponseWrapperDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    nullableMetaDtoAdapter.toJson(writer, value.meta)
    writer.name("response")
    nullableAnyAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LoginResponseWrapperDto")
      append(')') }
}
