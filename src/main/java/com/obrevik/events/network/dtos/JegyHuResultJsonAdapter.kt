/*
 * Reads and writes JegyHuResult<T> as a three-key JSON object. The payload is delegated to
 * whatever adapter Moshi supplies for the single concrete type passed in types. fromJson matches
 * keys by their index in options, skips unknown keys, and requires error_code and error to be
 * present and non-null, while payload may be absent or null. toJson writes the three keys in a
 * fixed order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class JegyHuResultJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<JegyHuResult<T>>() {
  /**
   * JegyHuResult declares one type parameter, so exactly one Type must be supplied; types[0]
   * becomes the type the payload adapter is requested for.
   */
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("payload", "error_code", "error")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "payload")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("JegyHuResult").append(')') }

  public override fun fromJson(reader: JsonReader): JegyHuResult<T> {
    var payload: T? = null
    var errorCode: Int? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made here, so an explicit JSON null leaves payload null.
        0 -> payload = nullableTNullableAnyAdapter.fromJson(reader)
        // An explicit null for error_code throws through unexpectedNull; an absent key is caught
        // after the loop by missingProperty instead.
        1 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "error_code", reader)
        2 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null payload reaches the result unchecked, while a missing error_code or error
    // throws before any object is built.
    return JegyHuResult<T>(
        payload = payload as T,
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JegyHuResult<T>?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("payload")
    // The payload is written through the adapter resolved from types[0], the same adapter that
    // reads it.
    nullableTNullableAnyAdapter.toJson(writer, value_.payload)
    writer.name("error_code")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
