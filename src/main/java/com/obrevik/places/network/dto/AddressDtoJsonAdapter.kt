/*
 * Moshi adapter converting between JSON objects and AddressDto. Reading walks the keys once,
 * matches each against a fixed name table and routes its value through one shared nullable string
 * or double adapter. Writing emits the twelve keys in the same fixed order. No field is required,
 * so an empty object still produces an AddressDto.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** @suppress Generated from [JsonClass] and [Json] declarations. */
internal class AddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddressDto>() {
  /**
   * A key's position in this list is the index selectName returns, so the branches in fromJson
   * must follow the same order; a new key needs an entry here and a branch with its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zipCode", "city", "country",
      "street", "houseNumber", "state", "county", "floor", "door", "comment", "latitude",
      "longitude")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "zipCode")

  /**
   * The boxed Double type lets a JSON null decode to null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  override fun fromJson(reader: JsonReader): AddressDto {
    // Locals start at null, so any key absent from the JSON leaves its property null.
    var zipCode: String? = null
    var city: String? = null
    var country: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var state: String? = null
    var county: String? = null
    var floor: String? = null
    var door: String? = null
    var comment: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice the later value wins; for example, two city entries keep the
      // second.
      when (reader.selectName(options)) {
        0 -> zipCode = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> country = nullableStringAdapter.fromJson(reader)
        3 -> street = nullableStringAdapter.fromJson(reader)
        4 -> houseNumber = nullableStringAdapter.fromJson(reader)
        5 -> state = nullableStringAdapter.fromJson(reader)
        6 -> county = nullableStringAdapter.fromJson(reader)
        7 -> floor = nullableStringAdapter.fromJson(reader)
        8 -> door = nullableStringAdapter.fromJson(reader)
        9 -> comment = nullableStringAdapter.fromJson(reader)
        10 -> latitude = nullableDoubleAdapter.fromJson(reader)
        11 -> longitude = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This discards the whole value, nested objects included, so extra keys such as "phone"
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressDto(
        zipCode = zipCode,
        city = city,
        country = country,
        street = street,
        houseNumber = houseNumber,
        state = state,
        county = county,
        floor = floor,
        door = door,
        comment = comment,
        lat = latitude,
        lng = longitude
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressDto?) {
    // Writing a null address throws; callers that want null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // With Moshi's default of not serialising nulls, a null property drops its name too, so null
    // fields are left out of the output.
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
    writer.name("floor")
    nullableStringAdapter.toJson(writer, value_.floor)
    writer.name("door")
    nullableStringAdapter.toJson(writer, value_.door)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }

  /**
   * Produces "GeneratedJsonAdapter(AddressDto)"; 32 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AddressDto").append(')') }
}
