/*
 * Converts ToplistContainerDto to and from JSON with Moshi's streaming reader and writer. The
 * constructor builds a name table that holds only "Items". It also gets an adapter for
 * List<TopListItemDto> from the given Moshi. fromJson matches each key against the table and hands
 * the value to that list adapter. toJson writes the one key and lets the list adapter write the
 * value.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ToplistContainerDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ToplistContainerDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Items")

  private val listOfTopListItemDtoAdapter: JsonAdapter<List<TopListItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TopListItemDto::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(ToplistContainerDto)"

  override fun fromJson(reader: JsonReader): ToplistContainerDto {
    var items: List<TopListItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "Items" fails at once. If the key appears twice, the later value wins.
        0 -> items = listOfTopListItemDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "Items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object is consumed, so an object with no "Items" key,
    // such as {}, fails here rather than giving an empty list.
    return ToplistContainerDto(
        items = items ?: throw Util.missingProperty("items", "Items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ToplistContainerDto?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Items")
    listOfTopListItemDtoAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
