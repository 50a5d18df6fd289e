/*
 * Converts SearchRequest to and from JSON, where seven of the eight properties have Kotlin
 * defaults. While reading, each recognized key fills a local; for a defaulted property it also
 * clears that property's bit in mask0, and unknown keys are skipped. After the object closes, the
 * mask decides between calling the data class constructor directly and using the cached synthetic
 * defaults constructor. Writing emits all eight keys in fixed order, defaults included.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SearchRequest>() {
  /**
   * The name order fixes the indices selectName returns, and indices 1 to 7 also equal the
   * constructor parameter positions used as mask bits, so reordering here means changing the when
   * branches and the bit shifts too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("q", "type", "page", "perpage",
      "ticketissuer_id", "token", "cities", "zip")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cities")

  /**
   * Set on the first use of the defaults path and reused after that; volatile so other threads see
   * the stored reference, and two threads racing here only repeat the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SearchRequest>? = null

  public override fun fromJson(reader: JsonReader): SearchRequest {
    var query: String? = null
    var type: String? = null
    // Zero is only a placeholder for the primitive int parameters of the defaults constructor,
    // which substitutes the declared default wherever the mask bit stays set.
    var page: Int? = 0
    var perPage: Int? = 0
    var ticketIssuerId: Int? = 0
    var token: String? = null
    var cities: List<String>? = null
    var zipCodes: List<String>? = null
    // A cleared bit marks a defaulted parameter that was read from JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // query has no default and so no mask bit; a JSON null throws here, while an absent key
        // throws missingProperty after the loop.
        0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "q",
            reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
              "perpage", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          ticketIssuerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketIssuerId",
              "ticketissuer_id", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          cities = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cities",
              "cities", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          zipCodes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCodes",
              "zip", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 7 (254) from -1 gives -255. If the JSON held only "q" and "page", mask0
    // would be -1 and not 4, which is -5, so the else branch would give the other six their
    // defaults.
    if (mask0 == -255) {
      // Every parameter with a default was read, so the primary constructor is called directly.
      return SearchRequest(
          query = query ?: throw Util.missingProperty("query", "q", reader),
          type = type as String,
          page = page as Int,
          perPage = perPage as Int,
          ticketIssuerId = ticketIssuerId as Int,
          token = token as String,
          cities = cities as List<String>,
          zipCodes = zipCodes as List<String>
      )
    } else {
      // The synthetic constructor takes the eight properties, then an Int bitmask and a
      // DefaultConstructorMarker. Its signature is looked up by reflection once and then cached in
      // constructorRef.
      val localConstructor: Constructor<SearchRequest> = this.constructorRef
          ?: SearchRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 makes the constructor use the declared default for every set bit, ignoring
      // the placeholder null or zero at that position. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          query ?: throw Util.missingProperty("query", "q", reader),
          type,
          page,
          perPage,
          ticketIssuerId,
          token,
          cities,
          zipCodes,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SearchRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("q")
    stringAdapter.toJson(writer, value.query)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("perpage")
    intAdapter.toJson(writer, value.perPage)
    writer.name("ticketissuer_id")
    intAdapter.toJson(writer, value.ticketIssuerId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("cities")
    listOfStringAdapter.toJson(writer, value.cities)
    writer.name("zip")
    listOfStringAdapter.toJson(writer, value.zipCodes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchRequest").append(')') }
}
