/*
 * Reads a JSON object with meta and response into a ResponseWrapperDto and writes both keys back.
 * Unknown keys are skipped, and a repeated key keeps its last value. Only response has a default,
 * so only its presence is tracked in a mask. When it is present the plain constructor runs; when
 * it is absent the cached reflected constructor applies the default.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseWrapperDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseWrapperDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

  private val nullableMetaDtoAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java,
      emptySet(), "meta")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "response")

  // Cached synthetic constructor that applies the default for a missing "response".
  @Volatile
  private var constructorRef: Constructor<ResponseWrapperDto>? = null

  public override fun fromJson(reader: JsonReader): ResponseWrapperDto {
    var meta: MetaDto? = null
    var response: Any? = null
    // Bit 1 stands for response, the second parameter, so -1 and 2.inv() gives -3. Meta has no bit
    // because it has no default, so a missing meta stays null.
    var defaultsMask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaDtoAdapter.fromJson(reader)
        1 -> {
          response = nullableAnyAdapter.fromJson(reader)
          defaultsMask = defaultsMask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (defaultsMask == -3) {
      return ResponseWrapperDto(
          meta = meta,
          response = response
      )
    }
    val localConstructor = constructorRef ?: ResponseWrapperDto::class.java.getDeclaredConstructor(
        MetaDto::class.java, Any::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the default-constructor marker slot, and the mask selects which
    // arguments are replaced by defaults.
    return localConstructor.newInstance(meta, response, defaultsMask, null)
  }

  public override fun toJson(writer: JsonWriter, value: ResponseWrapperDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("meta")
    nullableMetaDtoAdapter.toJson(writer, value.meta)

    writer.name("response")
    nullableAnyAdapter.toJson(writer, value.response)

    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 characters for the prefix, 18 for the class name and one for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ResponseWrapperDto").append(')') }
}
