/*
 * Converts GetEventListPayload, a list of EventDto plus count, page and grouping fields, to and
 * from JSON. All four properties are required. fromJson gathers values into nullable locals, skips
 * unknown keys, then builds the payload directly, failing on any key that is missing or null. The
 * event list goes through a Moshi adapter for List<EventDto>.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetEventListPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetEventListPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Events", "Count", "Pages",
      "GroupByProgram")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can use the EventDto adapter for
   * each list item.
   */
  private val listOfEventDtoAdapter: JsonAdapter<List<EventDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventDto::class.java), emptySet(),
      "events")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "groupByProgram")

  override fun fromJson(reader: JsonReader): GetEventListPayload {
    var events: List<EventDto>? = null
    var count: Int? = null
    var pages: Int? = null
    var groupByProgram: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> events = listOfEventDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("events", "Events", reader)
        // Count and Pages share intAdapter; only the names passed to unexpectedNull tell them
        // apart in errors.
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Count",
            reader)
        2 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "Pages",
            reader)
        3 -> groupByProgram = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupByProgram",
            "GroupByProgram", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"Events": [], "Count": 0, "GroupByProgram": false} the loop ends with pages still null,
    // so missingProperty is thrown for Pages.
    return GetEventListPayload(
        events = events ?: throw Util.missingProperty("events", "Events", reader),
        count = count ?: throw Util.missingProperty("count", "Count", reader),
        pages = pages ?: throw Util.missingProperty("pages", "Pages", reader),
        groupByProgram = groupByProgram ?: throw Util.missingProperty("groupByProgram",
            "GroupByProgram", reader)
    )
  }

  /**
   * Writes the four keys in declaration order, serializing the list through the same parameterized
   * adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: GetEventListPayload?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("Events")
    listOfEventDtoAdapter.toJson(writer, value_.events)
    writer.name("Count")
    intAdapter.toJson(writer, value_.count)
    writer.name("Pages")
    intAdapter.toJson(writer, value_.pages)
    writer.name("GroupByProgram")
    booleanAdapter.toJson(writer, value_.groupByProgram)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetEventListPayload").append(')') }
}
