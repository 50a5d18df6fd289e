/*
 * Converts MediaItemDto to and from a JSON object. The nested type object goes through Moshi's
 * adapter for MediaItemTypeDto, and link and title share one nullable String adapter. fromJson
 * fills locals by option index and builds the DTO after endObject, and toJson writes type, link
 * and title in that order.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaItemDto>() {
  /**
   * The names parameter should match the Json annotations' name parameter
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("type","link","title")

  private val nullableMediaItemTypeDtoAdapter: JsonAdapter<MediaItemTypeDto?> =
    moshi.adapter(MediaItemTypeDto::class.java, kotlin.collections.emptySet(), "type")

  /**
   * One adapter instance serves both link and title, even though it is requested under the name
   * link.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "link")


  override fun fromJson(reader: JsonReader): MediaItemDto {
    var type: MediaItemTypeDto? = null
    var link: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableMediaItemTypeDtoAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its field null, so an object with none of the three known keys still
    // yields a MediaItemDto whose fields are all null.
    return MediaItemDto(
      type = type,
      link = link,
      title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaItemDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableMediaItemTypeDtoAdapter.toJson(writer, value.type)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("MediaItemDto").append(')')
  }
}
