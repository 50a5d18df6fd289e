/*
 * Converts ProductPurchaseStatusResponseDto to and from a JSON object with seven keys. fromJson
 * maps each key to an index through options, reads its value with one of four adapters chosen by
 * type and keeps it in a nullable local. After endObject it checks the five required values and
 * passes the two optional ones through unchanged. toJson writes all seven keys in declaration
 * order, and stringAdapter serves purchaseId, status and errorMessage alike.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductPurchaseStatusResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductPurchaseStatusResponseDto>() {
    /**
     * The position in this list fixes the index each when branch expects, from purchaseId at 0 to
     * items at 6, so reordering the names needs matching branch changes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("purchaseId", "externalPaymentId", "paymentRedirectUrl", "status",
            "states", "errorMessage", "items")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "purchaseId")

    /**
     * This uses the same Moshi lookup as stringAdapter but is typed as nullable. fromJson uses it
     * without a null check, so a JSON null is kept as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "externalPaymentId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "states")

    /**
     * Each item is parsed by the adapter Moshi supplies for PurchasedProductDto.
     */
    private val listOfPurchasedProductDtoAdapter: JsonAdapter<List<PurchasedProductDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PurchasedProductDto::class.java),
            emptySet(), "items")

    override fun fromJson(reader: JsonReader): ProductPurchaseStatusResponseDto {
        var purchaseId: String? = null
        var externalPaymentId: String? = null
        var paymentRedirectUrl: String? = null
        var status: String? = null
        var states: List<String>? = null
        var errorMessage: String? = null
        var items: List<PurchasedProductDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys can arrive in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                // An absent key and a null value both leave externalPaymentId null, so the DTO
                // cannot tell the two apart.
                1 -> externalPaymentId = nullableStringAdapter.fromJson(reader)
                2 -> paymentRedirectUrl = nullableStringAdapter.fromJson(reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                4 -> states = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states", "states", reader)
                // errorMessage is handled like status: a JSON null throws here, and a missing key
                // fails after the loop.
                5 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                // An empty items array gives an empty list.
                6 -> items = listOfPurchasedProductDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when both status and items are missing the
        // exception names status.
        return ProductPurchaseStatusResponseDto(
            purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader),
            externalPaymentId = externalPaymentId,
            paymentRedirectUrl = paymentRedirectUrl,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            states = states ?: throw Util.missingProperty("states", "states", reader),
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductPurchaseStatusResponseDto?) {
        // A null value must be handled by the caller, for example by wrapping the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value.purchaseId)
        writer.name("externalPaymentId")
        // The nullable adapter accepts null values for the two optional properties.
        nullableStringAdapter.toJson(writer, value.externalPaymentId)
        writer.name("paymentRedirectUrl")
        nullableStringAdapter.toJson(writer, value.paymentRedirectUrl)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("states")
        listOfStringAdapter.toJson(writer, value.states)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("items")
        listOfPurchasedProductDtoAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the result: a 21-character prefix, a 32-character type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProductPurchaseStatusResponseDto").append(')')
    }
}
