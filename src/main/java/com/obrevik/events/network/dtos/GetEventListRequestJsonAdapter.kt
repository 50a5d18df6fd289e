/*
 * Converts GetEventListRequest to and from a JSON object with 22 keys, using one shared Moshi
 * adapter per value type. fromJson accepts keys in any order, matches each by its index in
 * options, skips unknown keys, and records in the bit mask mask0 which of the 22 properties it has
 * read. If every key was present, it calls the constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, cached in constructorRef, so the properties
 * that were absent take the class's declared defaults. toJson writes all 22 keys in a fixed order.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetEventListRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetEventListRequest>() {
  /**
   * selectName returns a key's position in this list, so this order fixes both the case number in
   * fromJson and the bit that key clears in mask0: index n clears bit n. For example, "zip" at
   * index 3 clears bit 3 (0xfffffff7). Inserting or reordering a key means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "subcategories",
      "cities", "zip", "venues", "audits", "group_by_program", "last_minute", "discount_rated",
      "foreign", "hide_canceled_events", "premiere_only", "from_date", "to_date", "order_by",
      "per_page", "page", "lastmodfrom", "lastmodto", "token", "source_id", "preset")

  /**
   * Shared by categories and subcategories, because the name given to moshi.adapter is only the
   * first property it serves. The element type is boxed Int because list elements are objects.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "categories")

  /**
   * Serves cities, zip, venues and audits.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cities")

  /**
   * Serves all six flag properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "groupByProgram")

  /**
   * Serves from_date, to_date, order_by, token and preset, none of which accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateFrom")

  /**
   * Serves per_page, page and source_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "perPage")

  /**
   * The boxed Integer type lets lastmodfrom and lastmodto carry a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "lastModifiedFrom")

  @Volatile
  private var constructorRef: Constructor<GetEventListRequest>? = null

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetEventListRequest").append(')') }

  /**
   * A JSON null for any property other than lastmodfrom or lastmodto throws through
   * Util.unexpectedNull. An absent key is not an error here; that property is left to the
   * constructor's default.
   */
  public override fun fromJson(reader: JsonReader): GetEventListRequest {
    var categories: List<Int>? = null
    var subCategories: List<Int>? = null
    var cities: List<String>? = null
    var zipCodes: List<String>? = null
    var venues: List<String>? = null
    var audits: List<String>? = null
    // The primitive locals start at false or 0 only as placeholders. If their key is absent, their
    // mask bit stays set and the default-argument constructor replaces the placeholder with the
    // declared default.
    var groupByProgram: Boolean = false
    var lastMinute: Boolean = false
    var discountRated: Boolean = false
    var foreign: Boolean = false
    var hideCanceledEvents: Boolean = false
    var premiereOnly: Boolean = false
    var dateFrom: String? = null
    var dateTo: String? = null
    var orderBy: String? = null
    var perPage: Int = 0
    var page: Int = 0
    var lastModifiedFrom: Int? = null
    var lastModifiedTo: Int? = null
    var token: String? = null
    var sourceId: Int = 0
    var preset: String? = null
    // All 32 bits start set, and each key read clears its own bit. A bit still set among the low
    // 22 therefore marks a property whose default must be used.
    var mask0: Int = -1
    reader.beginObject()
    // A key repeated in the input is read again and its last value wins; clearing its bit a second
    // time changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // categories
          categories = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
          // Clears bit 0; each later case clears the next bit, up to bit 21 for preset.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // subCategories
          subCategories = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subCategories", "subcategories", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // cities
          cities = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cities",
              "cities", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // zipCodes
          zipCodes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCodes",
              "zip", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // venues
          venues = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venues",
              "venues", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // audits
          audits = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audits",
              "audits", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // groupByProgram
          groupByProgram = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupByProgram", "group_by_program", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // lastMinute
          lastMinute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastMinute",
              "last_minute", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // discountRated
          discountRated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountRated", "discount_rated", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // foreign
          foreign = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foreign",
              "foreign", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // hideCanceledEvents
          hideCanceledEvents = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideCanceledEvents", "hide_canceled_events", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // premiereOnly
          premiereOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiereOnly", "premiere_only", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // dateFrom
          dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
              "from_date", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // dateTo
          dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo", "to_date",
              reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // orderBy
          orderBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderBy",
              "order_by", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // perPage
          perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "per_page",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // page
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // lastModifiedFrom
          lastModifiedFrom = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null is accepted here and still clears the bit, so null reaches the
          // constructor in place of any declared default.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // lastModifiedTo
          lastModifiedTo = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // token
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // sourceId
          sourceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
              "source_id", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          // preset
          preset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preset", "preset",
              reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its whole value,
          // including any nested object or array, are skipped to keep the reader aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffc00000 has only bits 22 to 31 set, which is exactly what remains once all 22 keys have
    // cleared bits 0 to 21. In that case every reference local was assigned a non-null value or
    // the read threw, so the !! assertions hold.
    if (mask0 == 0xffc00000.toInt()) {
      // All parameters with default values are present, constructor can be called directly.
      return GetEventListRequest(
        categories = categories!!,
        subCategories = subCategories!!,
        cities = cities!!,
        zipCodes = zipCodes!!,
        venues = venues!!,
        audits = audits!!,
        groupByProgram = groupByProgram,
        lastMinute = lastMinute,
        discountRated = discountRated,
        foreign = foreign,
        hideCanceledEvents = hideCanceledEvents,
        premiereOnly = premiereOnly,
        dateFrom = dateFrom!!,
        dateTo = dateTo!!,
        orderBy = orderBy!!,
        perPage = perPage,
        page = page,
        lastModifiedFrom = lastModifiedFrom,
        lastModifiedTo = lastModifiedTo,
        token = token!!,
        sourceId = sourceId,
        preset = preset!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetEventListRequest> = this.constructorRef ?:
          GetEventListRequest::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
          Boolean::class.java, Boolean::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.java, Int::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor looked up above takes the 22 properties in declaration order, then an int
      // mask, then a DefaultConstructorMarker slot, passed as null here. Its parameter types must
      // match exactly: primitive boolean and int, boxed Integer for the two nullable ints. In the
      // mask, a set bit makes the constructor use that property's default. For example, if only
      // "page" is missing, bit 16 stays set and page gets its declared default instead of the
      // placeholder 0.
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
   * Writes the keys in the same order as options, each through the same shared adapter that reads
   * it in fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: GetEventListRequest?) {
    // requireNotNull throws IllegalArgumentException on null, and the smart cast that follows lets
    // the lines below read value_'s properties directly.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("categories")
    listOfIntAdapter.toJson(writer, value_.categories)
    writer.name("subcategories")
    listOfIntAdapter.toJson(writer, value_.subCategories)
    writer.name("cities")
    listOfStringAdapter.toJson(writer, value_.cities)
    writer.name("zip")
    listOfStringAdapter.toJson(writer, value_.zipCodes)
    writer.name("venues")
    listOfStringAdapter.toJson(writer, value_.venues)
    writer.name("audits")
    listOfStringAdapter.toJson(writer, value_.audits)
    writer.name("group_by_program")
    booleanAdapter.toJson(writer, value_.groupByProgram)
    writer.name("last_minute")
    booleanAdapter.toJson(writer, value_.lastMinute)
    writer.name("discount_rated")
    booleanAdapter.toJson(writer, value_.discountRated)
    writer.name("foreign")
    booleanAdapter.toJson(writer, value_.foreign)
    writer.name("hide_canceled_events")
    booleanAdapter.toJson(writer, value_.hideCanceledEvents)
    writer.name("premiere_only")
    booleanAdapter.toJson(writer, value_.premiereOnly)
    writer.name("from_date")
    stringAdapter.toJson(writer, value_.dateFrom)
    writer.name("to_date")
    stringAdapter.toJson(writer, value_.dateTo)
    writer.name("order_by")
    stringAdapter.toJson(writer, value_.orderBy)
    writer.name("per_page")
    intAdapter.toJson(writer, value_.perPage)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("lastmodfrom")
    // lastModifiedFrom may be null, so it goes through nullableIntAdapter rather than intAdapter.
    nullableIntAdapter.toJson(writer, value_.lastModifiedFrom)
    writer.name("lastmodto")
    nullableIntAdapter.toJson(writer, value_.lastModifiedTo)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("source_id")
    intAdapter.toJson(writer, value_.sourceId)
    writer.name("preset")
    stringAdapter.toJson(writer, value_.preset)
    writer.endObject()
  }
}
