/*
 * Reads and writes the name-on-card envelope, mapping "meta" through MetaDto's adapter and
 * "response" through Moshi's untyped adapter. Both fields are nullable, so a missing or null key
 * leaves null rather than failing, but a "meta" object that is present still needs "status" and
 * "msg". Duplicate keys keep the last value.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameOnCardResponseWrapperDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NameOnCardResponseWrapperDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

  private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java,
      emptySet(), "meta")

  /**
   * The body stays in Moshi's generic form, such as a Map, and is not converted to
   * NameOnCardResponseDto here.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "response")

  override fun fromJson(reader: JsonReader): NameOnCardResponseWrapperDto {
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NameOnCardResponseWrapperDto(
        meta = meta,
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: NameOnCardResponseWrapperDto?) {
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

  /**
   * The capacity 50 is 21 + 28 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NameOnCardResponseWrapperDto")
      append(')') }
}
