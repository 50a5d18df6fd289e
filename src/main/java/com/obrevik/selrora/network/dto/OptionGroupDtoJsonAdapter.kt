/*
 * Converts OptionGroupDto to and from a JSON object with keys "optgroup_label" and "options". Each
 * option in the list is delegated to whatever adapter Moshi supplies for OptionDto. Both
 * properties are non-null, so fromJson rejects a JSON null at once and a missing key once the
 * object ends. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OptionGroupDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionGroupDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optgroup_label", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "optionGroupLabel")

  /**
   * The parameterized List<OptionDto> type makes Moshi's collection adapter read each element with
   * the OptionDto adapter.
   */
  private val listOfOptionDtoAdapter: JsonAdapter<List<OptionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionDto::class.java), emptySet(),
      "options")

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for the type
   * name and 1 for ')', giving 36.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OptionGroupDto").append(')')
    }

  override fun fromJson(reader: JsonReader): OptionGroupDto {
    var optionGroupLabel: String? = null
    var options_: List<OptionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optionGroupLabel = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("optionGroupLabel", "optgroup_label", reader)
        // An explicit null fails here with unexpectedNull, whereas an absent key reaches
        // missingProperty below. An empty array is accepted.
        1 -> options_ = listOfOptionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after endObject, so the whole object is consumed before a missing key is
    // reported.
    return OptionGroupDto(
        optionGroupLabel = optionGroupLabel ?: throw Util.missingProperty("optionGroupLabel",
            "optgroup_label", reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptionGroupDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optgroup_label")
    stringAdapter.toJson(writer, value_.optionGroupLabel)
    writer.name("options")
    listOfOptionDtoAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
