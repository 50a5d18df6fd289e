/*
 * Converts GetCityListRequest to and from JSON with two optional integer keys. fromJson clears one
 * mask bit per key it meets. It calls the plain constructor when both keys were present, and
 * otherwise the cached reflective constructor that applies defaults for the missing ones. toJson
 * writes both names every time.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCityListRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetCityListRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("programtype_id",
      "programsubtype_id")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "categoryId")

  @Volatile
  private var constructorRef: Constructor<GetCityListRequest>? = null

  override fun fromJson(reader: JsonReader): GetCityListRequest {
    var categoryId: Int? = null
    var subCategoryId: Int? = null
    // Bit 0 tracks programtype_id and bit 1 tracks programsubtype_id; a bit still set means that
    // key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and still counts as present, so the bit is cleared.
          categoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          subCategoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"programtype_id": 3}, mask0 becomes -1 and ~1 = 0xfffffffe, not 0xfffffffc, so the else
    // branch runs and the set bit 1 makes subCategoryId take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return GetCityListRequest(
          categoryId = categoryId,
          subCategoryId = subCategoryId
      )
    } else {
      // The constructor taking both ids, the Int mask and a marker is looked up on the first
      // default-path call and kept in constructorRef.
      val localConstructor: Constructor<GetCityListRequest> =
          this.constructorRef ?:
              GetCityListRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      return localConstructor.newInstance(
          categoryId,
          subCategoryId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetCityListRequest?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("programtype_id")
    nullableIntAdapter.toJson(writer, value_.categoryId)
    writer.name("programsubtype_id")
    nullableIntAdapter.toJson(writer, value_.subCategoryId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetCityListRequest").append(')') }
}
