/*
 * Reads and writes OAuthErrorDto, mapping the JSON key error to label and error_description to
 * description. label must be present and non-null or fromJson throws, while description accepts
 * null or absence. Unknown keys are skipped, and toJson writes both keys.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthErrorDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OAuthErrorDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * A separate nullable adapter lets an explicit JSON null for error_description through instead
   * of rejecting it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OAuthErrorDto").append(')') }

  override fun fromJson(reader: JsonReader): OAuthErrorDto {
    var label: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            // The error reports both the property name label and the JSON key error.
            throw Util.unexpectedNull("label", "error", reader)
          }
        }
        // An explicit null and an absent key both leave description null.
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without an error key fails here, after the whole object has been consumed.
    return OAuthErrorDto(
        label = label ?: throw Util.missingProperty("label", "error", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: OAuthErrorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.label)
    writer.name("error_description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
