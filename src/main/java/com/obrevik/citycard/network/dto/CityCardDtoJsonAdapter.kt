/*
 * Converts CityCardDto to and from a JSON object with the keys cardNumber and status. fromJson
 * matches each key against a fixed options table and accepts a null cardNumber, but it throws if
 * status is missing or null. toJson writes both keys in a fixed order.
 */
package com.obrevik.citycard.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityCardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CityCardDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardNumber", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): CityCardDto {
    var cardNumber: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indexes 0 and 1 follow the order of names in options, and -1 means an unknown key.
      when (reader.selectName(options)) {
        0 -> cardNumber = nullableStringAdapter.fromJson(reader)
        // An explicit null status throws here, while an absent status key is caught after the
        // loop.
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CityCardDto(
        cardNumber = cardNumber,
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CityCardDto?) {
    // Wrapping the adapter with nullSafe() makes it write JSON null instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNumber")
    nullableStringAdapter.toJson(writer, value_.cardNumber)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 33 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CityCardDto").append(')') }
}
