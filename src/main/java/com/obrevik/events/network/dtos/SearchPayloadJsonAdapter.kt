/*
 * Converts SearchPayload to and from a JSON object holding two optional SearchResult<Event> values
 * under "program" and "event". Reading stores each recognized value in a local and skips unknown
 * keys. The payload is built only after the object closes, so an absent key or a JSON null leaves
 * that field null. Writing always emits both keys in that order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SearchPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SearchPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("program", "event")

  /**
   * One nullable adapter serves both keys because both carry SearchResult<Event>.
   */
  private val nullableSearchResultOfEventAdapter: JsonAdapter<SearchResult<Event>?> =
      moshi.adapter(Types.newParameterizedType(SearchResult::class.java,
      Event::class.java), emptySet(), "program")

  public override fun fromJson(reader: JsonReader): SearchPayload {
    var program: SearchResult<Event>? = null
    var event: SearchResult<Event>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched name's index in options, so 0 is "program" and 1 is
      // "event".
      when (reader.selectName(options)) {
        0 -> program = nullableSearchResultOfEventAdapter.fromJson(reader)
        1 -> event = nullableSearchResultOfEventAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchPayload(
        program = program,
        event = event
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("program")
    nullableSearchResultOfEventAdapter.toJson(writer, value.program)
    writer.name("event")
    nullableSearchResultOfEventAdapter.toJson(writer, value.event)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchPayload").append(')') }
}
