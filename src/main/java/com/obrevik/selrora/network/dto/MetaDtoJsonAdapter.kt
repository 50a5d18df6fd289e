/*
 * Maps the "status" and "msg" keys onto MetaDto's status and message, both of which are required.
 * fromJson collects them in nullable locals while scanning, then checks them once the object is
 * closed. This lets errors tell a key that is present but null apart from one that never appeared.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetaDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): MetaDto {
    var status: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for "status" fails here at once, with a data exception naming
            // both the property and the JSON key.
            status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
        }
        1 -> {
            message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "msg",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject: {"status":0} with no "msg" throws a missing-property error
    // for message.
    return MetaDto(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "msg", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MetaDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("msg")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  /**
   * The capacity 29 is 21 + 7 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("MetaDto").append(')') }
}
