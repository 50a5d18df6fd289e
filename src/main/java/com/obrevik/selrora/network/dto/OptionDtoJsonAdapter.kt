/*
 * Converts OptionDto to and from a JSON object with keys "name", "value" and "disabled", using
 * delegate adapters taken from Moshi once at construction. fromJson collects whichever keys
 * appear, skips unknown ones, and then builds the object. It uses the plain constructor when
 * "disabled" was read, and otherwise a cached reflective constructor that lets OptionDto supply
 * its default. "name" must be a non-null string, while "value" and "disabled" accept null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionDto>() {
  /**
   * The order fixes the indices that selectName returns: 0 is name, 1 is value and 2 is disabled,
   * with -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "disabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDisabled")

  @Volatile
  private var constructorRef: Constructor<OptionDto>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OptionDto").append(')')
    }

  override fun fromJson(reader: JsonReader): OptionDto {
    // A set bit i asks the synthetic constructor to default parameter i, so the mask starts with
    // every bit set and only bit 2 is ever cleared.
    var mask0 = -1
    var name: String? = null
    var value: String? = null
    var isDisabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        2 -> {
          isDisabled = nullableBooleanAdapter.fromJson(reader)
          // Marks isDisabled as present so its default value is not applied.
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, reading "disabled" turns -1 into -5, which is ~(1 shl 2), so the plain
    // constructor runs. If "disabled" is absent the mask stays -1 and the default path is taken.
    // An explicit JSON null still clears the bit and passes null.
    if (mask0 == (1 shl 2).inv()) {
      return OptionDto(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          value = value,
          isDisabled = isDisabled
      )
    } else {
      // Some parameters were absent: use the synthetic constructor that applies their defaults.
      val localConstructor: Constructor<OptionDto> = this.constructorRef
          ?: OptionDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter. A missing "name" still fails here with
      // missingProperty.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          value,
          isDisabled,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("disabled")
    nullableBooleanAdapter.toJson(writer, value_.isDisabled)
    writer.endObject()
  }
}
