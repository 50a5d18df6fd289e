/*
 * Reads and writes SearchResult<T> for one concrete element type supplied by Moshi. The list
 * adapter is built from that type, so each item goes through whatever adapter Moshi has for T.
 * Parsing fills three nullable locals and skips unknown keys. Each of items, itemcount and
 * pagecount is required: an absent key fails with missingProperty and an explicit JSON null fails
 * with unexpectedNull.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class SearchResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<SearchResult<T>>() {
  /**
   * types holds the actual type arguments of SearchResult, so exactly one entry, the element type,
   * is expected.
   */
  init {
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("items", "itemcount", "pagecount")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemCount")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchResult").append(')') }

  override fun fromJson(reader: JsonReader): SearchResult<T> {
    var items: List<T>? = null
    // Boxed Int? rather than 0 lets an absent count be told apart from a real zero at the final
    // check.
    var itemCount: Int? = null
    var pageCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> items = listOfTNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        1 -> itemCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("itemCount", "itemcount", reader)
        2 -> pageCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pageCount", "pagecount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResult(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        itemCount = itemCount ?: throw Util.missingProperty("itemCount", "itemcount", reader),
        pageCount = pageCount ?: throw Util.missingProperty("pageCount", "pagecount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResult<T>?) {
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
}
