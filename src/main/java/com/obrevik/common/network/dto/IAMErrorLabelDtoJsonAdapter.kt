/*
 * Reads and writes IAMErrorLabelDto as a JSON object through Moshi's streaming reader and writer.
 * fromJson matches each key to its index in options, stores the value in a local, and builds the
 * DTO only after the object closes. toJson writes label and then formProperty in a fixed order.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IAMErrorLabelDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IAMErrorLabelDto>() {
  /**
   * The names parameter should match the Json annotations' name parameter
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("label","formProperty")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, kotlin.collections.emptySet(), "label")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "formProperty")


  override fun fromJson(reader: JsonReader): com.obrevik.common.network.dto.IAMErrorLabelDto {
    var label: String? = null
    var formProperty: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for label fails here, before the rest of the object is read,
          // rather than when the DTO is built.
          label = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)
        }
        1 -> formProperty = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the label key never appeared, label is still null and missingProperty is thrown, while
    // formProperty may stay null; a key that occurs twice keeps its last value.
    return com.obrevik.common.network.dto.IAMErrorLabelDto(
      label = label ?: throw Util.missingProperty("label", "label", reader),
      formProperty = formProperty
    )
  }

  override fun toJson(writer: JsonWriter, value: com.obrevik.common.network.dto.IAMErrorLabelDto?) {
    if (value == null) {
      // A null value is rejected here, so writing a null top-level value needs the nullSafe()
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("formProperty")
    nullableStringAdapter.toJson(writer, value.formProperty)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("IAMErrorLabelDto").append(')')
  }
}
