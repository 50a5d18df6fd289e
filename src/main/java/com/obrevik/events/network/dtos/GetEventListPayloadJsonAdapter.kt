/*
 * Converts GetEventListPayload to and from a JSON object with the keys "Events", "Count", "Pages"
 * and "GroupByProgram", handing each value to a Moshi adapter for its type. Reading stores each
 * field in a nullable local as its key appears, in any order. The payload is built only after the
 * object closes. Writing always emits all four keys in that fixed order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetEventListPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEventListPayload>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * these strings means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Events", "Count", "Pages",
      "GroupByProgram")

  private val listOfEventAdapter: JsonAdapter<List<Event>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
      "events")

  /**
   * This one Int adapter reads and writes both Count and Pages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "groupByProgram")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetEventListPayload").append(')') } 

  override fun fromJson(reader: JsonReader): GetEventListPayload {
    var events: List<Event>? = null
    var count: Int? = null
    var pages: Int? = null
    var groupByProgram: Boolean? = null
    reader.beginObject()
    // A key repeated within the object overwrites its earlier value. Names not in options give -1
    // and are skipped along with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            events = listOfEventAdapter.fromJson(reader)
            // An explicit JSON null is rejected here rather than treated as an absent key, so
            // {"Events": null} fails at once.
            if (events == null) {
                throw Util.unexpectedNull("events", "Events", reader)
            }
        }
        1 -> {
            count = intAdapter.fromJson(reader)
            if (count == null) {
                throw Util.unexpectedNull("count", "Count", reader)
            }
        }
        2 -> {
            pages = intAdapter.fromJson(reader)
            if (pages == null) {
                throw Util.unexpectedNull("pages", "Pages", reader)
            }
        }
        3 -> {
            groupByProgram = booleanAdapter.fromJson(reader)
            if (groupByProgram == null) {
                throw Util.unexpectedNull("groupByProgram", "GroupByProgram", reader)
            }
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null and throws a missing-property error. For
    // example, an object holding only Events, Count and Pages fails on groupByProgram.
    return GetEventListPayload(
        events = events ?: throw Util.missingProperty("events", "Events", reader),
        count = count ?: throw Util.missingProperty("count", "Count", reader),
        pages = pages ?: throw Util.missingProperty("pages", "Pages", reader),
        groupByProgram = groupByProgram ?: throw Util.missingProperty("groupByProgram",
            "GroupByProgram", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetEventListPayload?) {
    // A null payload is not written as JSON null. Callers that need that must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Events")
    listOfEventAdapter.toJson(writer, value.events)
    writer.name("Count")
    intAdapter.toJson(writer, value.count)
    writer.name("Pages")
    intAdapter.toJson(writer, value.pages)
    writer.name("GroupByProgram")
    booleanAdapter.toJson(writer, value.groupByProgram)
    writer.endObject()
  }
}
