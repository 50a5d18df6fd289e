/*
 * Reads and writes MediaItemTypeDto as a flat JSON object, passing both name and label through one
 * nullable String adapter. Unknown keys are skipped, missing keys stay null, and toJson writes
 * name and then label.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaItemTypeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaItemTypeDto>() {
  /**
   * The names parameter should match the Json annotations' name parameter
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("name","label")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "name")


  override fun fromJson(reader: JsonReader): MediaItemTypeDto {
    var name: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for name and 1 for label, their positions in options, so reordering
      // options means changing these branches to match.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaItemTypeDto(
      name = name,
      label = label
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaItemTypeDto?) {
    if (value == null) {
      // Only a non-null value can be written here; callers that may pass null need nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("MediaItemTypeDto").append(')')
  }
}
