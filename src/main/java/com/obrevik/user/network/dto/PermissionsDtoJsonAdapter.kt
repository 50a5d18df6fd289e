/*
 * Reads and writes PermissionsDto as an object with one required features key holding an array of
 * strings; any other key is skipped.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PermissionsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PermissionsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  /**
   * Requested as the parameterized type List<String> so Moshi supplies an adapter that decodes
   * each element as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "features")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PermissionsDto").append(')') }

  override fun fromJson(reader: JsonReader): PermissionsDto {
    var features: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          features = listOfStringAdapter.fromJson(reader)
          // An explicit null array is rejected, while an empty array passes as an empty list.
          if (features == null) {
            throw Util.unexpectedNull("features", "features", reader)
          }
        }
        -1 -> {
          // Unknown keys are consumed, both name and value, so the loop can go on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing features key throws only after the object has been closed.
    return PermissionsDto(
        features = features ?: throw Util.missingProperty("features", "features", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PermissionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    listOfStringAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
