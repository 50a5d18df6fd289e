/*
 * Converts ChangePasswordDto to and from JSON with Moshi, using one String adapter for both
 * fields. fromJson walks the object key by key and matches names through the prebuilt options. It
 * builds the DTO only after the object ends. toJson writes both keys in a fixed order.
 */
package com.obrevik.user.network.dto

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Adapter JSON pour [ChangePasswordDto]
 */
class ChangePasswordDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangePasswordDto>() {

  /**
   * Order matters: selectName returns 0 for oldPassword and 1 for newPassword, which the when
   * branches in fromJson depend on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("oldPassword", "newPassword")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "oldPassword")

  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ChangePasswordDto").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ChangePasswordDto {
    var oldPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value, because each match overwrites the local.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that is absent is caught later by
        // missingProperty.
        0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("oldPassword",
            "oldPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("newPassword",
            "newPassword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result0 = ChangePasswordDto(
        oldPassword =
             oldPassword ?: throw missingProperty("oldPassword", "oldPassword", reader),
        newPassword =
             newPassword ?: throw missingProperty("newPassword", "newPassword", reader)
        )
    return result0
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ChangePasswordDto?) {
    // Null is rejected rather than written, so callers that need null output must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, value.oldPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }
}
