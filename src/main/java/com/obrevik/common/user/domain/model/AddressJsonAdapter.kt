/*
 * Converts Address to and from JSON with Moshi. fromJson reads each key into a local and clears a
 * bit in mask0 for every key whose parameter has a default. If all of those keys were present, it
 * calls the constructor directly. Otherwise it finds Kotlin's synthetic default-argument
 * constructor by reflection, caches it and passes the mask, so absent fields take their declared
 * defaults. toJson writes all twelve fields in a fixed order.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * Order matters: selectName returns an index into this list, and the when branches in fromJson
   * expect 0 for type through 11 for comment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "zipCode", "city",
      "country", "street", "houseNumber", "state", "county", "building", "floor", "door", "comment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type")

  /**
   * This single adapter serves all eleven String? fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zipCode")

  @Volatile
  private var constructorRef: Constructor<Address>? = null

  /**
   * Capacity 29 is the exact length of GeneratedJsonAdapter(Address): 21 + 7 + 1 characters.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }

  public override fun fromJson(reader: JsonReader): Address {
    var type: Int? = null
    var zipCode: String? = null
    var city: String? = null
    var country: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var state: String? = null
    var county: String? = null
    var building: String? = null
    var floor: String? = null
    var door: String? = null
    var comment: String? = null
    // Starts with every bit set; bit n stands for constructor parameter n, and only the defaulted
    // parameters (0, 3 and 6 to 11) get their bits cleared when their key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        // zipCode has no default, so reading it leaves the mask unchanged, and a missing zipCode
        // simply stays null.
        1 -> zipCode = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> {
          country = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so country becomes null rather than its
          // default.
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> street = nullableStringAdapter.fromJson(reader)
        5 -> houseNumber = nullableStringAdapter.fromJson(reader)
        6 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          county = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          building = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          floor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          door = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x0FC9 has bits 0, 3, 6, 7, 8, 9, 10 and 11 set, which are the eight defaulted parameters.
    // Equality means all eight keys appeared; for example, JSON without country leaves bit 3 set,
    // so the else branch runs.
    if (mask0 == 0x0FC9.inv()) {
      return Address(
        type = type,
        zipCode = zipCode,
        city = city,
        country = country,
        street = street,
        houseNumber = houseNumber,
        state = state,
        county = county,
        building = building,
        floor = floor,
        door = door,
        comment = comment
      )
    } else {
      // Two threads may both do the lookup; both find the same constructor, and the last write is
      // kept.
      val localConstructorRef = this.constructorRef
      // Matches the synthetic constructor's signature: the twelve parameters, then an int mask and
      // a DefaultConstructorMarker.
      val constructorRef = localConstructorRef ?: Address::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        this.constructorRef = it
      }
      // For each parameter whose bit is still set in mask0, the synthetic constructor uses the
      // declared default instead of the passed value; the marker argument is passed as null.
      return constructorRef.newInstance(
        type,
        zipCode,
        city,
        country,
        street,
        houseNumber,
        state,
        county,
        building,
        floor,
        door,
        comment,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      // Null is rejected here; wrapping the adapter with nullSafe() handles null before this
      // method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in declaration order; whether null values appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("houseNumber")
    nullableStringAdapter.toJson(writer, value_.houseNumber)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("building")
    nullableStringAdapter.toJson(writer, value_.building)
    writer.name("floor")
    nullableStringAdapter.toJson(writer, value_.floor)
    writer.name("door")
    nullableStringAdapter.toJson(writer, value_.door)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
