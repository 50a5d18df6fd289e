/*
 * Converts PostImageResult to and from a JSON object with one string field, imageDataGuid. Reading
 * matches names against a prebuilt options table, skips unknown names, and requires the field to
 * be present and non-null.
 */
package com.obrevik.media.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PostImageResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostImageResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageDataGuid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "imageDataGuid")

  public override fun fromJson(reader: JsonReader): PostImageResult {
    var imageDataGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so 0 means imageDataGuid, or -1 for
      // any other name.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while an absent field only fails
          // after the object ends, with missingProperty.
          imageDataGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageDataGuid",
              "imageDataGuid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key appeared more than once, the last value read is the one kept; for example,
    // {"other":1} alone throws missingProperty here.
    return PostImageResult(
        imageDataGuid = imageDataGuid ?: throw Util.missingProperty("imageDataGuid",
            "imageDataGuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PostImageResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageDataGuid")
    stringAdapter.toJson(writer, value.imageDataGuid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PostImageResult").append(')')
  }
}
