/*
 * Converts GetEventListRequest to and from JSON objects with Moshi, mapping each of its 22
 * properties to a fixed JSON name such as zip, from_date or lastmodfrom. fromJson walks the object
 * once. It stores each recognised value in a local and clears that property's bit in a mask, then
 * builds the result. It uses the primary constructor when every name appeared, or else the Kotlin
 * defaults constructor, which it looks up by reflection and caches. toJson writes all 22 names in
 * one fixed order. Both directions reuse the same adapters, created once per instance from the
 * Moshi passed in.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetEventListRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetEventListRequest>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and that index
   * is both the when branch and the mask bit in fromJson, so inserting or reordering a name shifts
   * every later property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "subcategories",
      "cities", "zip", "venues", "audits", "group_by_program", "last_minute", "discount_rated",
      "foreign", "hide_canceled_events", "premiere_only", "from_date", "to_date", "order_by",
      "per_page", "page", "lastmodfrom", "lastmodto", "token", "source_id", "preset")

  /**
   * One adapter serves both List<Int> properties, categories and subcategories; the last argument
   * is the property name Moshi uses in its error messages.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "categories")

  /**
   * Shared by cities, zip, venues and audits.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "cities")

  /**
   * Shared by the six flag properties, group_by_program through premiere_only.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "groupByProgram")

  /**
   * Shared by from_date, to_date, order_by, token and preset.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateFrom")

  /**
   * Shared by per_page, page and source_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "perPage")

  /**
   * Boxed Int type, so lastmodfrom and lastmodto can hold null, unlike the properties read through
   * intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "lastModifiedFrom")

  @Volatile
  private var constructorRef: Constructor<GetEventListRequest>? = null

  /**
   * Precondition: the reader is at the start of a JSON object, or beginObject fails. A non-null
   * property given as JSON null throws through Util.unexpectedNull, which names both the Kotlin
   * property and the JSON name.
   */
  override fun fromJson(reader: JsonReader): GetEventListRequest {
    var categories: List<Int>? = null
    var subCategories: List<Int>? = null
    var cities: List<String>? = null
    var zipCodes: List<String>? = null
    var venues: List<String>? = null
    var audits: List<String>? = null
    // The booleans and perPage, page and sourceId start at false or 0 rather than null because the
    // defaults constructor takes them as primitives, and Constructor.newInstance cannot unbox a
    // null; these placeholders are ignored for any property whose mask bit stays set.
    var groupByProgram: Boolean? = false
    var lastMinute: Boolean? = false
    var discountRated: Boolean? = false
    var foreign: Boolean? = false
    var hideCanceledEvents: Boolean? = false
    var premiereOnly: Boolean? = false
    var dateFrom: String? = null
    var dateTo: String? = null
    var orderBy: String? = null
    var perPage: Int? = 0
    var page: Int? = 0
    var lastModifiedFrom: Int? = null
    var lastModifiedTo: Int? = null
    var token: String? = null
    var sourceId: Int? = 0
    var preset: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name repeated in the JSON overwrites the earlier value, and its bit is simply cleared
      // again.
      when (reader.selectName(options)) {
        0 -> {
          categories = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          subCategories = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "subCategories", "subcategories", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          cities = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cities",
              "cities", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          zipCodes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCodes",
              "zip", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          venues = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venues",
              "venues", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          audits = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audits",
              "audits", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          groupByProgram = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "groupByProgram", "group_by_program", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          lastMinute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastMinute",
              "last_minute", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          discountRated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "discountRated", "discount_rated", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          foreign = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foreign",
              "foreign", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          hideCanceledEvents = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hideCanceledEvents", "hide_canceled_events", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          premiereOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "premiereOnly", "premiere_only", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
              "from_date", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo",
              "to_date", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          orderBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderBy",
              "order_by", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
              "per_page", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          // No null check here: an explicit null is kept and still clears the bit, so it counts as
          // present and overrides the default.
          lastModifiedFrom = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          lastModifiedTo = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          sourceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
              "source_id", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          preset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preset", "preset",
              reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 21 belong to the 22 properties and bits 22 to 31 are never touched, so 0xffc00000
    // means every property bit is cleared. In that case every non-null local was assigned from a
    // non-null read, so the casts below hold. Example: JSON with only categories and page clears
    // bits 0 and 16, giving 0xfffefffe, which fails this test and takes the defaults path.
    if (mask0 == 0xffc00000.toInt()) {
      // All properties were present, so the primary constructor can be used directly.
      return GetEventListRequest(
          categories = categories as List<Int>,
          subCategories = subCategories as List<Int>,
          cities = cities as List<String>,
          zipCodes = zipCodes as List<String>,
          venues = venues as List<String>,
          audits = audits as List<String>,
          groupByProgram = groupByProgram as Boolean,
          lastMinute = lastMinute as Boolean,
          discountRated = discountRated as Boolean,
          foreign = foreign as Boolean,
          hideCanceledEvents = hideCanceledEvents as Boolean,
          premiereOnly = premiereOnly as Boolean,
          dateFrom = dateFrom as String,
          dateTo = dateTo as String,
          orderBy = orderBy as String,
          perPage = perPage as Int,
          page = page as Int,
          lastModifiedFrom = lastModifiedFrom,
          lastModifiedTo = lastModifiedTo,
          token = token as String,
          sourceId = sourceId as Int,
          preset = preset as String
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<GetEventListRequest> = this.constructorRef
          ?: GetEventListRequest::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, List::class.java, List::class.java, List::class.java,
              List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The types passed to getDeclaredConstructor above must match GetEventListRequest's primary
      // constructor exactly, or it throws NoSuchMethodException. They are primitive for non-null
      // Boolean and Int properties and boxed Int for the two nullable ones. The arguments follow
      // the same order: the 22 values, then mask0, whose set bits make the constructor substitute
      // declared defaults, then null for the marker.
      return localConstructor.newInstance(
          categories,
          subCategories,
          cities,
          zipCodes,
          venues,
          audits,
          groupByProgram,
          lastMinute,
          discountRated,
          foreign,
          hideCanceledEvents,
          premiereOnly,
          dateFrom,
          dateTo,
          orderBy,
          perPage,
          page,
          lastModifiedFrom,
          lastModifiedTo,
          token,
          sourceId,
          preset,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property under its JSON name, in the same order as options; a null value throws
   * instead of writing JSON null, and the message points to nullSafe() for that case.
   */
  override fun toJson(writer: JsonWriter, value: GetEventListRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfIntAdapter.toJson(writer, value.categories)
    writer.name("subcategories")
    listOfIntAdapter.toJson(writer, value.subCategories)
    writer.name("cities")
    listOfStringAdapter.toJson(writer, value.cities)
    writer.name("zip")
    listOfStringAdapter.toJson(writer, value.zipCodes)
    writer.name("venues")
    listOfStringAdapter.toJson(writer, value.venues)
    writer.name("audits")
    listOfStringAdapter.toJson(writer, value.audits)
    writer.name("group_by_program")
    booleanAdapter.toJson(writer, value.groupByProgram)
    writer.name("last_minute")
    booleanAdapter.toJson(writer, value.lastMinute)
    writer.name("discount_rated")
    booleanAdapter.toJson(writer, value.discountRated)
    writer.name("foreign")
    booleanAdapter.toJson(writer, value.foreign)
    writer.name("hide_canceled_events")
    booleanAdapter.toJson(writer, value.hideCanceledEvents)
    writer.name("premiere_only")
    booleanAdapter.toJson(writer, value.premiereOnly)
    writer.name("from_date")
    stringAdapter.toJson(writer, value.dateFrom)
    writer.name("to_date")
    stringAdapter.toJson(writer, value.dateTo)
    writer.name("order_by")
    stringAdapter.toJson(writer, value.orderBy)
    writer.name("per_page")
    intAdapter.toJson(writer, value.perPage)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("lastmodfrom")
    // A null lastModifiedFrom or lastModifiedTo is written as JSON null, which Moshi's writer
    // drops together with its name unless serializeNulls is enabled.
    nullableIntAdapter.toJson(writer, value.lastModifiedFrom)
    writer.name("lastmodto")
    nullableIntAdapter.toJson(writer, value.lastModifiedTo)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("source_id")
    intAdapter.toJson(writer, value.sourceId)
    writer.name("preset")
    stringAdapter.toJson(writer, value.preset)
    writer.endObject()
  }

  /**
   * Capacity 41 is exactly the length of the built text: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetEventListRequest").append(')') }
}
