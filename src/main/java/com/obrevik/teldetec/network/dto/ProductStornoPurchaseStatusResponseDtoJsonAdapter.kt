/*
 * Converts ProductStornoPurchaseStatusResponseDto to and from a JSON object with five keys, all of
 * them required and non-null. fromJson reads the keys in any order into local nullables and builds
 * the DTO only after the object closes, throwing if any key never appeared. toJson writes the same
 * five keys in a fixed order. The key table and the two delegate adapters are built once in the
 * constructor and shared by every call.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductStornoPurchaseStatusResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductStornoPurchaseStatusResponseDto>() {
  /**
   * The order of these names sets the indices that selectName returns in fromJson, so 0 is
   * purchaseId and 4 is errorMessage; reordering them means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("purchaseId", "externalPaymentId",
      "status", "states", "errorMessage")

  /**
   * This one String adapter serves all four string keys, not only purchaseId.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "purchaseId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "states")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ProductStornoPurchaseStatusResponseDto")
      append(')') }

  override fun fromJson(reader: JsonReader): ProductStornoPurchaseStatusResponseDto {
    var purchaseId: String? = null
    var externalPaymentId: String? = null
    var status: String? = null
    var states: List<String>? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for a key outside options; an explicit JSON null for a known key
      // throws at once, while a repeated key just overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId",
            "purchaseId", reader)
        1 -> externalPaymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalPaymentId",
            "externalPaymentId", reader)
        2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> states = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states",
            "states", reader)
        4 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null here was never seen; for example, a body without "states" fails
    // with missingProperty only after the whole object has been consumed.
    return ProductStornoPurchaseStatusResponseDto(
        purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader),
        externalPaymentId = externalPaymentId ?: throw Util.missingProperty("externalPaymentId",
            "externalPaymentId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        states = states ?: throw Util.missingProperty("states", "states", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductStornoPurchaseStatusResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order follows this sequence, whatever order the input had.
    writer.beginObject()
    writer.name("purchaseId")
    stringAdapter.toJson(writer, value_.purchaseId)
    writer.name("externalPaymentId")
    stringAdapter.toJson(writer, value_.externalPaymentId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("states")
    listOfStringAdapter.toJson(writer, value_.states)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
