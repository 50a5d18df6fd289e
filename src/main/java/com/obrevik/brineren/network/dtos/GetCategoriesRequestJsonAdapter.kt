/*
 * Converts GetCategoriesRequest to and from a JSON object with one key, hide_empty. fromJson
 * records in a bit mask whether the key appeared, then builds the object. If the key was present
 * it uses the plain constructor. If it was absent it uses a constructor found by reflection that
 * applies the class default, and caches that constructor in constructorRef after first use. toJson
 * always writes the single key.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCategoriesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCategoriesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hide_empty")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hideEmpty")

  @Volatile
  private var constructorRef: Constructor<GetCategoriesRequest>? = null

  override fun fromJson(reader: JsonReader): GetCategoriesRequest {
    var hideEmpty: Boolean? = false
    // Every bit set means no field has been seen yet; bit 0 is cleared once hide_empty is read, so
    // 0xfffffffe means every parameter was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here with unexpectedNull instead of falling back to the default.
          hideEmpty = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hideEmpty", "hide_empty", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} mask0 stays -1, so the reflective path runs and the set bit 0 makes the class default
    // replace the placeholder false.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetCategoriesRequest(
          hideEmpty = hideEmpty!!
      )
    } else {
      val localConstructor: Constructor<GetCategoriesRequest> =
          this.constructorRef ?:
              GetCategoriesRequest::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      return localConstructor.newInstance(
          hideEmpty,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetCategoriesRequest?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("hide_empty")
    booleanAdapter.toJson(writer, value_.hideEmpty)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetCategoriesRequest").append(')') }
}
