/*
 * Converts between JSON with the keys "ssid" and "nameoncard" and NameOnCardResponseDto, sharing
 * one nullable String adapter for both. fromJson matches each key by its index in options, skips
 * anything else and leaves missing keys null. toJson writes both keys in that order.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameOnCardResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NameOnCardResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "nameoncard")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  override fun fromJson(reader: JsonReader): NameOnCardResponseDto {
    var sessionId: String? = null
    var nameOnCard: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"nameoncard":"A","x":1}, index 1 sets nameOnCard, "x" gives -1 and is skipped, and
      // sessionId stays null.
      when (reader.selectName(options)) {
        0 -> sessionId = nullableStringAdapter.fromJson(reader)
        1 -> nameOnCard = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NameOnCardResponseDto(
        sessionId = sessionId,
        nameOnCard = nameOnCard
    )
  }

  override fun toJson(writer: JsonWriter, value: NameOnCardResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("nameoncard")
    nullableStringAdapter.toJson(writer, value.nameOnCard)
    writer.endObject()
  }

  /**
   * The capacity 43 is 21 + 21 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NameOnCardResponseDto").append(')') }
}
