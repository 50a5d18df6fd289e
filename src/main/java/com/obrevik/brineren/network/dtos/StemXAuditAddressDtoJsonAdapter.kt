/*
 * Converts StemXAuditAddressDto to and from a flat JSON object of nine optional keys. fromJson
 * walks the object once, stores each known key in a nullable local and skips unknown names
 * together with their values. It then builds the DTO with no checks, so absent keys and JSON nulls
 * both end up as null. toJson emits every key in a fixed order; the writer's serializeNulls
 * setting decides whether null fields appear as JSON null or are dropped.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StemXAuditAddressDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StemXAuditAddressDto>() {
  /**
   * Positions in this list are the branch numbers used in fromJson, so reordering it means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "county", "city",
      "zipCode", "street", "houseNumber", "longitude", "latitude", "fullAddress")

  /**
   * Shared by the seven string fields; because it is nullable, it passes a JSON null through as
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  /**
   * javaObjectType asks for the boxed Double, which can hold null, rather than the primitive
   * double.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StemXAuditAddressDto").append(')') }

  override fun fromJson(reader: JsonReader): StemXAuditAddressDto {
    var country: String? = null
    var county: String? = null
    var city: String? = null
    var zipCode: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var fullAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the request and result adapters, no branch here throws on null, and a repeated
        // key simply overwrites the earlier value.
        0 -> country = nullableStringAdapter.fromJson(reader)
        1 -> county = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> zipCode = nullableStringAdapter.fromJson(reader)
        4 -> street = nullableStringAdapter.fromJson(reader)
        5 -> houseNumber = nullableStringAdapter.fromJson(reader)
        6 -> longitude = nullableDoubleAdapter.fromJson(reader)
        7 -> latitude = nullableDoubleAdapter.fromJson(reader)
        8 -> fullAddress = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StemXAuditAddressDto(
        country = country,
        county = county,
        city = city,
        zipCode = zipCode,
        street = street,
        houseNumber = houseNumber,
        lat = longitude,
        lng = latitude,
        fullAddress = fullAddress
    )
  }

  override fun toJson(writer: JsonWriter, value: StemXAuditAddressDto?) {
    // A null DTO is refused outright; wrapping the adapter with nullSafe() is the way to write a
    // nullable one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value.county)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value.street)
    writer.name("houseNumber")
    nullableStringAdapter.toJson(writer, value.houseNumber)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.name("fullAddress")
    nullableStringAdapter.toJson(writer, value.fullAddress)
    writer.endObject()
  }
}
