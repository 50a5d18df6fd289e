/*
 * Converts a GalleryObjectDto to and from a JSON object holding one required string under
 * "imageGuid". fromJson scans keys in any order, skips unknown ones and builds the DTO only after
 * closing the object, and toJson writes the single key back.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GalleryObjectDto].
 */
class GalleryObjectDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalleryObjectDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageGuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageGuid")

  /**
   * The capacity 38 is the exact length of the result: 21 characters of prefix, 16 of the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("GalleryObjectDto").append(')') }

  override fun fromJson(reader: JsonReader): GalleryObjectDto {
    var imageGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageGuid",
            "imageGuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GalleryObjectDto(
        imageGuid = imageGuid ?: throw Util.missingProperty("imageGuid", "imageGuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GalleryObjectDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageGuid")
    stringAdapter.toJson(writer, value_.imageGuid)
    writer.endObject()
  }
}
