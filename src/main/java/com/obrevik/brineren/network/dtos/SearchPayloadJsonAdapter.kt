/*
 * Converts SearchPayload to and from JSON with Moshi. fromJson reads the "program" and "event"
 * keys through one shared adapter for SearchResult<EventDto>, ignores other keys, and builds the
 * payload after the object closes. toJson writes both keys back.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("program", "event")

  /**
   * One adapter for the parameterized type SearchResult<EventDto> serves both properties; because
   * its type is nullable, no null check follows its reads.
   */
  private val nullableSearchResultOfEventDtoAdapter:
      JsonAdapter<SearchResult<EventDto>?> = moshi.adapter(Types.newParameterizedType(
      SearchResult::class.java, EventDto::class.java), emptySet(), "program")

  /**
   * Capacity 35 equals 21 prefix characters plus 13 for the class name plus 1 parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchPayload").append(')')
  }

  /**
   * Unlike ProgramImageDto, no key is required: a missing or null key leaves that property null.
   */
  override fun fromJson(reader: JsonReader): SearchPayload {
    var program: SearchResult<EventDto>? = null
    var event: SearchResult<EventDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> program = nullableSearchResultOfEventDtoAdapter.fromJson(reader)
        1 -> event = nullableSearchResultOfEventDtoAdapter.fromJson(reader)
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

  override fun toJson(writer: JsonWriter, value_: SearchPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("program")
    nullableSearchResultOfEventDtoAdapter.toJson(writer, value_.program)
    writer.name("event")
    nullableSearchResultOfEventDtoAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
