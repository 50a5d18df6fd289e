/*
 * Reads and writes ProfileAddressDto, whose six string keys are all optional and may be null.
 * fromJson stores each key it finds and clears that key's bit in a mask. If all six were seen, the
 * primary constructor runs directly; otherwise a Kotlin default-argument constructor is looked up
 * once by reflection, cached, and given the mask so absent parameters take their defaults. Unknown
 * keys are skipped, and toJson hands all six keys to the writer in a fixed order.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileAddressDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileAddressDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "zipCode",
      "county", "address", "comment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city")

  /**
   * Filled on the first reflective lookup and reused afterwards; volatile so a value stored by one
   * thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileAddressDto>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProfileAddressDto").append(')') }

  override fun fromJson(reader: JsonReader): ProfileAddressDto {
    var city: String? = null
    var country: String? = null
    var zipCode: String? = null
    var county: String? = null
    var address: String? = null
    var comment: String? = null
    // Bit 0 stands for city through bit 5 for comment; a set bit means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is an explicit null, so that null is kept as
          // read instead of being replaced by a default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          zipCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          county = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted parameter was read, so the primary constructor can be used directly
    if (mask0 == 0xffffffc0.toInt()) {
      return ProfileAddressDto(
        city = city,
        country = country,
        zipCode = zipCode,
        county = county,
        address = address,
        comment = comment
      )
    }
    val localConstructor = this.constructorRef ?:
        ProfileAddressDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
    // Absent keys pass null placeholders, which the constructor replaces because their mask bits
    // are still set; the trailing null fills the marker slot.
    return localConstructor.newInstance(
        city,
        country,
        zipCode,
        county,
        address,
        comment,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAddressDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is handed to the writer even when its value is null.
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
