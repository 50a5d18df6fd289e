/*
 * Turns a JSON object with the keys ssid, access_token and refresh_token into a
 * ResponseWithTokensDto, and writes the same three keys back. While reading, a bit mask records
 * whether ssid appeared. If it did, the plain constructor runs. If it did not, a reflected default
 * constructor is fetched once, cached and given the mask, so the class's own sessionId default
 * applies.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseWithTokensDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseWithTokensDto>() {
  /**
   * selectName returns the index of a name in this list, or -1 for a name not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "access_token",
      "refresh_token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sessionId")

  // Cached synthetic constructor that applies the default for a missing "ssid".
  @Volatile
  private var constructorRef: Constructor<ResponseWithTokensDto>? = null

  public override fun fromJson(reader: JsonReader): ResponseWithTokensDto {
    var sessionId: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    // Every bit set means every defaulted parameter is missing. Clearing bit 0 marks sessionId as
    // read, so -1 and 1.inv() gives -2. A JSON null for ssid still clears the bit, so null is
    // passed instead of the default.
    var defaultsMask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          defaultsMask = defaultsMask and 1.inv()
        }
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
    if (defaultsMask == -2) {
      return ResponseWithTokensDto(
          sessionId = sessionId,
          accessToken = accessToken,
          refreshToken = refreshToken
      )
    }
    val localConstructor = constructorRef ?: ResponseWithTokensDto::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(sessionId, accessToken, refreshToken, defaultsMask, null)
  }

  public override fun toJson(writer: JsonWriter, value: ResponseWithTokensDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value.sessionId)

    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value.accessToken)

    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refreshToken)

    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 characters for the prefix, 21 for the class name and one for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ResponseWithTokensDto").append(')') }
}
