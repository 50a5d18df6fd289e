/*
 * Converts OptionsDto, the outermost of these option types, to and from JSON. The
 * "optgroup_choose" value is handed to Moshi's OptionDto adapter, and "optgroups" is handed to a
 * list adapter whose elements use the OptionGroupDto adapter. The nested rules therefore apply
 * inside: for example, a group without "optgroup_label" fails the whole read. A null for either
 * key is rejected at once, an absent key after endObject, and unknown keys are skipped.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OptionsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optgroup_choose", "optgroups")

  /**
   * The adapter is resolved through Moshi, so any OptionDto adapter registered there decides how
   * this nested object is read.
   */
  private val optionDtoAdapter: JsonAdapter<OptionDto> = moshi.adapter(OptionDto::class.java,
      emptySet(), "optionGroupChoose")

  private val listOfOptionGroupDtoAdapter: JsonAdapter<List<OptionGroupDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionGroupDto::class.java),
      emptySet(), "optionGroups")

  /**
   * 21 characters for "GeneratedJsonAdapter(", 10 for the type name and 1 for ')' give the exact
   * capacity of 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OptionsDto").append(')')
    }

  override fun fromJson(reader: JsonReader): OptionsDto {
    var optionGroupChoose: OptionDto? = null
    var optionGroups: List<OptionGroupDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A nested failure, such as a missing "name", propagates out of this call unchanged.
        0 -> optionGroupChoose =
            optionDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("optionGroupChoose", "optgroup_choose", reader)
        1 -> optionGroups = listOfOptionGroupDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionGroups",
            "optgroups", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values were checked during the read, so reaching this point needs only the two absence
    // checks.
    return OptionsDto(
        optionGroupChoose = optionGroupChoose ?: throw Util.missingProperty("optionGroupChoose",
            "optgroup_choose", reader),
        optionGroups = optionGroups ?: throw Util.missingProperty("optionGroups", "optgroups",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optgroup_choose")
    optionDtoAdapter.toJson(writer, value_.optionGroupChoose)
    writer.name("optgroups")
    listOfOptionGroupDtoAdapter.toJson(writer, value_.optionGroups)
    writer.endObject()
  }
}
