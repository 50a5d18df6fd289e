/*
 * Serializes GuestTokenDto with Moshi, sharing one String adapter for both fields. fromJson reads
 * keys in any order and skips unknown ones. Only after endObject does it check that both fields
 * arrived, so a missing key fails once the whole object has been consumed. toJson writes
 * accessToken and then userId.
 */
package com.obrevik.user.network.dto

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GuestTokenDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuestTokenDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "userId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("GuestTokenDto").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GuestTokenDto {
    var accessToken: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here with unexpectedNull, which is a different error from
        // missingProperty for an absent key.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
            "accessToken", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue so that the reader stays aligned after an unknown
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result0 = GuestTokenDto(
        accessToken =
             accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
        userId =
             userId ?: throw missingProperty("userId", "userId", reader)
        )
    return result0
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: GuestTokenDto?) {
    // A null DTO throws here; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
