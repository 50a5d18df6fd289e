/*
 * Converts SearchRequest to and from a JSON object whose keys are q, type, page, perpage,
 * ticketissuer_id, token, cities and zip. fromJson reads each known key into a local and skips
 * unknown ones. It also records in a bit mask which of the seven fields after query were seen,
 * while query itself must be present. When all seven were seen it calls the primary constructor;
 * otherwise it uses reflection to call the constructor that takes the mask and fills absent fields
 * with SearchRequest's defaults. toJson writes all eight keys in a fixed order.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequest>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the branch
   * numbers in fromJson, and the names must match the keys toJson writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("q",
      "type", "page", "perpage", "ticketissuer_id", "token", "cities", "zip")

  /**
   * One non-null String adapter serves query, type and token; a JSON null read through it comes
   * back as null and is turned into an exception by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cities")

  /**
   * Cached after the first reflective lookup so later reads skip getDeclaredConstructor; volatile
   * lets other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<SearchRequest>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchRequest").append(')') }

  override fun fromJson(reader: JsonReader): SearchRequest {
    var query: String? = null
    var type: String? = null
    // These zeros are placeholders: when a number key is absent its mask bit stays set, and the
    // defaults constructor uses the class default instead of this value.
    var page: Int = 0
    var perPage: Int = 0
    var ticketIssuerId: Int = 0
    var token: String? = null
    var cities: List<String>? = null
    var zipCodes: List<String>? = null
    // Each cleared bit marks a parameter with a default value that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> query = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("query", "q", reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          // Bit n stands for constructor parameter n, so type clears bit 1 (0x2); query, parameter
          // 0, has no bit to clear because it is required.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          page = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          perPage = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("perPage", "perpage", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          ticketIssuerId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ticketIssuerId", "ticketissuer_id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          token = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("token", "token", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          cities = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cities", "cities", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          zipCodes = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("zipCodes", "zip", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 is -1 with bits 1 through 7 cleared, meaning all seven defaulted fields were
    // read; a body with only q and page leaves mask0 at 0xfffffffb and takes the else branch.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with default values were read, so the primary constructor is used.
      return SearchRequest(
          query = query ?: throw Util.missingProperty("query", "q", reader),
          type = type as String,
          page = page,
          perPage = perPage,
          ticketIssuerId = ticketIssuerId,
          token = token as String,
          cities = cities as List<String>,
          zipCodes = zipCodes as List<String>
      )
    } else {
      // Otherwise the synthetic defaults constructor fills in the missing values.
      val localConstructor: Constructor<SearchRequest> = this.constructorRef ?:
          SearchRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask follows the eight values, and each bit still set tells the constructor to use the
      // default for that parameter, so a null or 0 passed in that slot is ignored; with 0xfffffffb
      // only query and page keep the values read.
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
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchRequest?) {
    // Only non-null values are accepted; a nullable SearchRequest needs this adapter wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written each time, even when the value equals the class default, so the output
    // always carries all eight keys.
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
}
