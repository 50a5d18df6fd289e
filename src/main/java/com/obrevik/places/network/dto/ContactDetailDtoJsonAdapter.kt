/*
 * Moshi adapter for ContactDetailDto that matches keys by index and skips unknown ones, treating
 * value as optional and type as required.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @suppress Generated from [JsonClass] and [Json] declarations. */
internal class ContactDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactDetailDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): ContactDetailDto {
    var value: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = nullableStringAdapter.fromJson(reader)
        // An explicit null type fails at once; for example, {"type":null} throws a
        // JsonDataException naming the property.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A type key that never appeared is caught only here, after the whole object is read; for
    // example, {"value":"x"} throws a missing-property JsonDataException.
    return ContactDetailDto(
        value = value,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactDetailDto?) {
    // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // Under Moshi's default null handling, a null value drops its key, while type is always
    // written.
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ContactDetailDto").append(')') }
}
