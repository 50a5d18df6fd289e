/*
 * Reads and writes a ContactDto as a JSON object with the keys "name" and "details", delegating
 * each value to an adapter obtained from Moshi at construction. fromJson reads keys in any order
 * into locals, skips unknown ones and builds the DTO after the object is closed. A null or absent
 * name becomes null, while details must be present and non-null.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ContactDto].
 */
class ContactDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactDto>() {
  /**
   * The position of each name is the index selectName returns: 0 for name and 1 for details,
   * matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfContactDetailDtoAdapter: JsonAdapter<List<ContactDetailDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactDetailDto::class.java),
      emptySet(), "details")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContactDto").append(')') }

  override fun fromJson(reader: JsonReader): ContactDto {
    var name: String? = null
    var details: List<ContactDetailDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        // An explicit null for details fails here at its key, an absent key fails only after the
        // loop at construction, and a repeated key overwrites the earlier value.
        1 -> details = listOfContactDetailDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "details", "details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactDto(
        name = name,
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("details")
    listOfContactDetailDtoAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
