/*
 * Converts AreaOfInterestItem to and from a JSON object through Moshi, sending each field to a
 * String or Boolean adapter fetched once from the Moshi instance. Reading matches names against a
 * fixed options table, collects values into nullable locals, then builds the item only when all
 * four are present. Writing emits the four fields in a fixed order.
 */
package com.obrevik.user.lorderel.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AreaOfInterestItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AreaOfInterestItem>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson: id is 0, icon
   * 1, name 2, isSelected 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "name", "isSelected")

  /**
   * This single String adapter serves id, icon and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelected")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AreaOfInterestItem").append(')') }

  public override fun fromJson(reader: JsonReader): AreaOfInterestItem {
    var id: String? = null
    var icon: String? = null
    var name: String? = null
    var isSelected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1 and its value is skipped, so extra keys do not fail
      // parsing.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any field throws at once, while a key that never appears is
          // reported after the loop as a missing property.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "isSelected", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins, because each branch simply reassigns its local.
    return AreaOfInterestItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AreaOfInterestItem?) {
    // A null item is refused, and the message points to nullSafe for writing nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value.isSelected)
    writer.endObject()
  }
}
