/*
 * Converts TokenDto to and from JSON objects, mapping snake_case keys to the camelCase properties.
 * fromJson reads keys in any order into nullable locals and skips unknown ones, then builds the
 * object once the closing brace is consumed. Because no property has a default, one direct
 * constructor call covers every case. toJson writes the four keys back in a fixed order.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RedundantModalityModifier",
)
public class TokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TokenDto>() {
  /**
   * The branch indices in fromJson depend on this order; a key outside the list makes selectName
   * return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "refresh_token", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expiresIn")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TokenDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): TokenDto {
    var accessToken: String? = null
    var tokenType: String? = null
    var refreshToken: String? = null
    var expiresIn: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any known key throws at
      // once rather than counting as absent.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        3 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only after the whole object is read, checked in argument order, so
    // if several are absent the error names the first one, accessToken.
    return TokenDto(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  /**
   * A null value throws rather than being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: TokenDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
