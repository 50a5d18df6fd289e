/*
 * Converts PurchaseProductDto to and from JSON. productId and billingInfoId must be present and
 * non-null, while quantity, validStartDate and identifier may be absent or null. fromJson reads
 * keys in any order into locals and builds the DTO once the object ends. toJson hands every field,
 * null or not, to its adapter in a fixed order. The nested identifier is delegated to whatever
 * adapter Moshi supplies for IdentifierDto.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseProductDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseProductDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
      "validStartDate", "identifier", "billingInfoId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null where the primitive
   * int adapter would throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "validStartDate")

  private val nullableIdentifierDtoAdapter: JsonAdapter<IdentifierDto?> =
      moshi.adapter(IdentifierDto::class.java, emptySet(), "identifier")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PurchaseProductDto").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseProductDto {
    var productId: String? = null
    var quantity: Int? = null
    var validStartDate: String? = null
    var identifier: IdentifierDto? = null
    var billingInfoId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the key order in options. Branches 1 to 3 store a null without complaint,
      // while branches 0 and 4 throw on an explicit null.
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> quantity = nullableIntAdapter.fromJson(reader)
        2 -> validStartDate = nullableStringAdapter.fromJson(reader)
        3 -> identifier = nullableIdentifierDtoAdapter.fromJson(reader)
        4 -> billingInfoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billingInfoId",
            "billingInfoId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the two required fields can fail here. {"productId":"p1"} yields missingProperty for
    // billingInfoId, whereas {"productId":"p1","billingInfoId":"b"} builds a DTO whose other three
    // fields are null.
    return PurchaseProductDto(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        quantity = quantity,
        validStartDate = validStartDate,
        identifier = identifier,
        billingInfoId = billingInfoId ?: throw Util.missingProperty("billingInfoId", "billingInfoId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseProductDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("quantity")
    // The nullable adapters let null optionals through to the writer instead of rejecting them as
    // the non-null fields would.
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("validStartDate")
    nullableStringAdapter.toJson(writer, value_.validStartDate)
    writer.name("identifier")
    nullableIdentifierDtoAdapter.toJson(writer, value_.identifier)
    writer.name("billingInfoId")
    stringAdapter.toJson(writer, value_.billingInfoId)
    writer.endObject()
  }
}
