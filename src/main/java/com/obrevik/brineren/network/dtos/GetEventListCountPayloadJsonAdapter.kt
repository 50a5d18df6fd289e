/*
 * Converts GetEventListCountPayload to and from JSON with the required keys EventCount and
 * GroupByProgram. The class has no defaults, so fromJson needs no mask or reflection. It collects
 * each value into a nullable local and calls the constructor directly. toJson writes both keys in
 * the same order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventListCountPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetEventListCountPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("EventCount", "GroupByProgram")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "groupByProgram")

  override fun fromJson(reader: JsonReader): GetEventListCountPayload {
    // Null here means the key has not been read yet; a repeated key overwrites the earlier value.
    var count: Int? = null
    var groupByProgram: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key fails immediately with unexpectedNull rather than being
        // treated as absent.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "EventCount",
            reader)
        1 -> groupByProgram = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupByProgram",
            "GroupByProgram", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null, and missingProperty reports it by both its Kotlin
    // and JSON name.
    return GetEventListCountPayload(
        count = count ?: throw Util.missingProperty("count", "EventCount", reader),
        groupByProgram = groupByProgram ?: throw Util.missingProperty("groupByProgram",
            "GroupByProgram", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetEventListCountPayload?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("EventCount")
    intAdapter.toJson(writer, value_.count)
    writer.name("GroupByProgram")
    booleanAdapter.toJson(writer, value_.groupByProgram)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetEventListCountPayload").append(')') }
}
