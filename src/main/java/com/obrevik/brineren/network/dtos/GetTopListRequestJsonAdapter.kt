/*
 * Reads and writes GetTopListRequest as a JSON object holding the single name programtype_id,
 * using the same mask-and-constructor pattern as the event list adapter.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetTopListRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetTopListRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("programtype_id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "selectedCategoryId")

  @Volatile
  private var constructorRef: Constructor<GetTopListRequest>? = null

  override fun fromJson(reader: JsonReader): GetTopListRequest {
    var selectedCategoryId: Int? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and still clears bit 0, so it counts as present.
          selectedCategoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, meaning programtype_id appeared. Example:
    // {"programtype_id": 5} takes this branch and yields 5, while {} leaves mask0 at -1 and goes
    // through the defaults constructor, which fills in the declared default null.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetTopListRequest(
          selectedCategoryId = selectedCategoryId
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<GetTopListRequest> = this.constructorRef
          ?: GetTopListRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments are the value, then the mask as a primitive int, then null for the marker;
      // the types given to getDeclaredConstructor above must match this order.
      return localConstructor.newInstance(
          selectedCategoryId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetTopListRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("programtype_id")
    nullableIntAdapter.toJson(writer, value.selectedCategoryId)
    writer.endObject()
  }

  /**
   * 39 is exactly the text's length: 21 for the prefix, 17 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetTopListRequest").append(')') }
}
