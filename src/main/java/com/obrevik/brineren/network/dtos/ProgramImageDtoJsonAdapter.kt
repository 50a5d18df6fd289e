/*
 * Converts ProgramImageDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * reads one object key by key, hands each value to one of three shared element adapters, and
 * builds the DTO only after the object closes. All eight properties are required and non-null.
 * toJson writes the same eight keys back in a fixed order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgramImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProgramImageDto>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * numbered branches in fromJson; reordering one without the other puts values into the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Image_Id", "ImagePath",
      "ImageURLThumb", "ImageURLOriginal", "Alternative", "ImageURLCrop", "ImageURLMedium",
      "ImageURLBig")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "imageId")

  /**
   * This one adapter serves all six String properties, not only imagePath.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imagePath")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "alternative")

  /**
   * Capacity 37 is the exact result length: 21 characters of prefix, 15 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProgramImageDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ProgramImageDto {
    // Locals start as null, so after the loop a null means the key never appeared, because a JSON
    // null is already rejected inside the loop; a repeated key overwrites the earlier value.
    var imageId: Int? = null
    var imagePath: String? = null
    var imageUrlThumb: String? = null
    var imageUrlOriginal: String? = null
    var alternative: Boolean? = null
    var imageUrlCrop: String? = null
    var imageUrlMedium: String? = null
    var imageUrlBig: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key without consuming the
      // name, which is why that branch skips the name before the value; unknown keys are ignored
      // rather than failing.
      when (reader.selectName(options)) {
        0 -> imageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
            "Image_Id", reader)
        1 -> imagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePath",
            "ImagePath", reader)
        2 -> imageUrlThumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imageUrlThumb", "ImageURLThumb", reader)
        3 -> imageUrlOriginal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imageUrlOriginal", "ImageURLOriginal", reader)
        4 -> alternative = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "alternative", "Alternative", reader)
        5 -> imageUrlCrop = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imageUrlCrop", "ImageURLCrop", reader)
        6 -> imageUrlMedium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imageUrlMedium", "ImageURLMedium", reader)
        7 -> imageUrlBig = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imageUrlBig", "ImageURLBig", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object before the DTO is built.
    reader.endObject()
    // A key absent from the object throws here, so an object lacking ImageURLBig fails instead of
    // producing a partial DTO.
    return ProgramImageDto(
        imageId = imageId ?: throw Util.missingProperty("imageId", "Image_Id", reader),
        imagePath = imagePath ?: throw Util.missingProperty("imagePath", "ImagePath", reader),
        imageUrlThumb = imageUrlThumb ?: throw Util.missingProperty("imageUrlThumb",
            "ImageURLThumb", reader),
        imageUrlOriginal = imageUrlOriginal ?: throw Util.missingProperty("imageUrlOriginal",
            "ImageURLOriginal", reader),
        alternative = alternative ?: throw Util.missingProperty("alternative", "Alternative",
            reader),
        imageUrlCrop = imageUrlCrop ?: throw Util.missingProperty("imageUrlCrop", "ImageURLCrop",
            reader),
        imageUrlMedium = imageUrlMedium ?: throw Util.missingProperty("imageUrlMedium",
            "ImageURLMedium", reader),
        imageUrlBig = imageUrlBig ?: throw Util.missingProperty("imageUrlBig", "ImageURLBig",
            reader)
    )
  }

  /**
   * Keys are written with the same spelling as options, so this output reads back through
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: ProgramImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Image_Id")
    intAdapter.toJson(writer, value_.imageId)
    writer.name("ImagePath")
    stringAdapter.toJson(writer, value_.imagePath)
    writer.name("ImageURLThumb")
    stringAdapter.toJson(writer, value_.imageUrlThumb)
    writer.name("ImageURLOriginal")
    stringAdapter.toJson(writer, value_.imageUrlOriginal)
    writer.name("Alternative")
    booleanAdapter.toJson(writer, value_.alternative)
    writer.name("ImageURLCrop")
    stringAdapter.toJson(writer, value_.imageUrlCrop)
    writer.name("ImageURLMedium")
    stringAdapter.toJson(writer, value_.imageUrlMedium)
    writer.name("ImageURLBig")
    stringAdapter.toJson(writer, value_.imageUrlBig)
    writer.endObject()
  }
}
