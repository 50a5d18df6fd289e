/*
 * Converts RefreshTokensResponseDto to and from a JSON object whose three string keys are all
 * optional and nullable. Because no property is required, fromJson never throws for absent or null
 * values. An empty object {} yields an instance with all three fields null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RefreshTokensResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshTokensResponseDto>() {
  /**
   * Index 0 is "ssid", 1 is "access_token" and 2 is "refresh_token"; -1 means an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "access_token",
      "refresh_token")

  /**
   * A single nullable String adapter serves all three properties, and the "sessionId" argument
   * only labels the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  /**
   * 21 characters for "GeneratedJsonAdapter(", 24 for the type name and 1 for ')' give 46.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RefreshTokensResponseDto").append(')')
    }

  override fun fromJson(reader: JsonReader): RefreshTokensResponseDto {
    var sessionId: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave null, so a caller cannot tell them apart. A
        // repeated key keeps its last value.
        0 -> sessionId = nullableStringAdapter.fromJson(reader)
        1 -> accessToken = nullableStringAdapter.fromJson(reader)
        2 -> refreshToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshTokensResponseDto(
        sessionId = sessionId,
        accessToken = accessToken,
        refreshToken = refreshToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokensResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written every time. Whether a null value appears in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
