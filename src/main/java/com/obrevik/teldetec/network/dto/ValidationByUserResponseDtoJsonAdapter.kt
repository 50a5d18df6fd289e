/*
 * Reads and writes ValidationByUserResponseDto as a JSON object with four required members: a
 * nested productDetail object, the strings newTokenId and timestamp, and a nested currentSecret
 * object. The two nested members are handed to adapters taken from the Moshi instance at
 * construction, so those adapters' own rules on required fields apply inside them. fromJson
 * gathers the members in any order, skipping unknown names. After endObject it checks each member
 * before building the DTO. toJson writes the members in the fixed order of options.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [ValidationByUserResponseDto]. The nested
 * [PurchasedProductDto] and [SecretDto] adapters are resolved through
 * the Moshi instance.
 */
class ValidationByUserResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationByUserResponseDto>() {

    /**
     * Indices line up with fromJson's branches: productDetail is 0, newTokenId 1, timestamp 2 and
     * currentSecret 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productDetail",
        "newTokenId",
        "timestamp",
        "currentSecret",
    )

    /**
     * Looked up once when this adapter is built and reused on every call.
     */
    private val purchasedProductDtoAdapter: JsonAdapter<PurchasedProductDto> =
        moshi.adapter(PurchasedProductDto::class.java, emptySet(), "productDetail")

    /**
     * Shared by newTokenId and timestamp, even though only newTokenId is named here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newTokenId")

    private val secretDtoAdapter: JsonAdapter<SecretDto> =
        moshi.adapter(SecretDto::class.java, emptySet(), "currentSecret")

    override fun fromJson(reader: JsonReader): ValidationByUserResponseDto {
        var productDetail: PurchasedProductDto? = null
        var newTokenId: String? = null
        var timestamp: String? = null
        var currentSecret: SecretDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nothing here catches errors thrown inside the nested adapter, so they propagate
                // to the caller. A JSON null for the member itself throws unexpectedNull here.
                0 -> productDetail = purchasedProductDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productDetail", "productDetail", reader)
                1 -> newTokenId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newTokenId", "newTokenId", reader)
                2 -> timestamp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                3 -> currentSecret = secretDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentSecret", "currentSecret", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If, say, currentSecret is absent, the other three are still read in full. The
        // missing-property error is raised only here, after the object is closed.
        return ValidationByUserResponseDto(
            productDetail = productDetail ?: throw Util.missingProperty("productDetail", "productDetail", reader),
            newTokenId = newTokenId ?: throw Util.missingProperty("newTokenId", "newTokenId", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            currentSecret = currentSecret ?: throw Util.missingProperty("currentSecret", "currentSecret", reader),
        )
    }

    /**
     * A null response is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ValidationByUserResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productDetail")
        purchasedProductDtoAdapter.toJson(writer, value.productDetail)
        writer.name("newTokenId")
        stringAdapter.toJson(writer, value.newTokenId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("currentSecret")
        secretDtoAdapter.toJson(writer, value.currentSecret)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidationByUserResponseDto)"
}
