/*
 * Generic adapter for SearchResult<T>, created with the concrete type argument so the items list
 * is decoded with the element type's own adapter. All three keys are required. A JSON null throws
 * unexpectedNull while its value is read, and an absent key throws missingProperty when the result
 * is built after the loop. Unknown keys are skipped, and writing emits all three keys in fixed
 * order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class SearchResultJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<SearchResult<T>>() {
  /**
   * types holds the type arguments of the requested SearchResult type, so for SearchResult<Event>
   * it is the single entry Event. Any other count makes require throw IllegalArgumentException
   * with this message.
   */
  init {
    require(types.size == 1, {
        buildString {
            append("TypeVariable mismatch: Expecting ").append(1)
                .append(" type for generic type variables [")
                .append("T")
                .append("], but received ").append(types.size) }
    })
  }

  private val options: JsonReader.Options = JsonReader.Options.of("items", "itemcount", "pagecount")

  /**
   * List adapter built from types[0], so with Event it decodes each array entry as an Event.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "items")

  /**
   * This one Int adapter serves both itemcount and pagecount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemCount")

  public override fun fromJson(reader: JsonReader): SearchResult<T> {
    var items: List<T>? = null
    var itemCount: Int? = null
    var pageCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        1 -> itemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemCount",
            "itemcount", reader)
        2 -> pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount",
            "pagecount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResult<T>(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        itemCount = itemCount ?: throw Util.missingProperty("itemCount", "itemcount", reader),
        pageCount = pageCount ?: throw Util.missingProperty("pageCount", "pagecount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchResult<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfTNullableAnyAdapter.toJson(writer, value.items)
    writer.name("itemcount")
    intAdapter.toJson(writer, value.itemCount)
    writer.name("pagecount")
    intAdapter.toJson(writer, value.pageCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchResult").append(')') }
}
