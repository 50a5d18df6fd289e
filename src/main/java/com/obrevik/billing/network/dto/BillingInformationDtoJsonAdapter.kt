/*
 * Converts BillingInformationDto to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals and builds the DTO only after the object is closed, so all nine
 * fields must appear; toJson writes all nine in a fixed order. One String adapter handles every
 * field, and the keys in options are matched by position, which the when branches in fromJson rely
 * on.
 */
package com.obrevik.billing.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * The Moshi instance is used only to look up the String adapter.
 */
class BillingInformationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BillingInformationDto>() {

    // The reader uses these options to match the keys of the JSON object.
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "billingId",
            "name",
            "country",
            "zipCode",
            "city",
            "nameOfPublicSpace",
            "typeOfPublicSpace",
            "houseNumberAndOther",
            "taxNumber",
        )

    /**
     * The third argument only names a field for error messages; the same adapter serves all nine
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "billingId")

    /**
     * A key that appears twice keeps its later value, since each branch simply reassigns its
     * local.
     */
    @Suppress("ReturnCount")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BillingInformationDto {
        var billingId: String? = null
        var name: String? = null
        var country: String? = null
        var postalCode: String? = null
        var city: String? = null
        var publicSpaceName: String? = null
        var publicSpaceType: String? = null
        var houseNumber: String? = null
        var taxId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed. For
            // example, {"zipCode":null} gives 3, the adapter yields null, and unexpectedNull is
            // thrown naming postalCode and zipCode.
            when (reader.selectName(options)) {
                0 ->
                    billingId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("billingId", "billingId", reader)

                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                2 ->
                    country =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("country", "country", reader)

                3 ->
                    postalCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postalCode", "zipCode", reader)

                4 ->
                    city =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("city", "city", reader)

                5 ->
                    publicSpaceName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "publicSpaceName",
                                "nameOfPublicSpace",
                                reader,
                            )

                6 ->
                    publicSpaceType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "publicSpaceType",
                                "typeOfPublicSpace",
                                reader,
                            )

                7 ->
                    houseNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "houseNumber",
                                "houseNumberAndOther",
                                reader,
                            )

                8 ->
                    taxId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("taxId", "taxNumber", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName, the value still has to be consumed before the loop can read
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the checks below, so a missing field is reported only once the
        // whole object has been read.
        reader.endObject()

        // An absent key leaves its local null, and missingProperty is thrown with the Kotlin name
        // and the JSON key. For example, {"billingId":"7"} reaches here with name null and fails
        // on name, the first missing field in argument order.
        return BillingInformationDto(
            billingId = billingId ?: throw Util.missingProperty("billingId", "billingId", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            postalCode = postalCode ?: throw Util.missingProperty("postalCode", "zipCode", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            publicSpaceName =
                publicSpaceName
                    ?: throw Util.missingProperty(
                        "publicSpaceName",
                        "nameOfPublicSpace",
                        reader,
                    ),
            publicSpaceType =
                publicSpaceType
                    ?: throw Util.missingProperty(
                        "publicSpaceType",
                        "typeOfPublicSpace",
                        reader,
                    ),
            houseNumber =
                houseNumber
                    ?: throw Util.missingProperty("houseNumber", "houseNumberAndOther", reader),
            taxId = taxId ?: throw Util.missingProperty("taxId", "taxNumber", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BillingInformationDto?) {
        // Null input is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with their wire names, so postalCode goes out as zipCode, matching the
        // options that fromJson reads.
        writer.beginObject()
        writer.name("billingId")
        stringAdapter.toJson(writer, value.billingId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("nameOfPublicSpace")
        stringAdapter.toJson(writer, value.publicSpaceName)
        writer.name("typeOfPublicSpace")
        stringAdapter.toJson(writer, value.publicSpaceType)
        writer.name("houseNumberAndOther")
        stringAdapter.toJson(writer, value.houseNumber)
        writer.name("taxNumber")
        stringAdapter.toJson(writer, value.taxId)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 + 21 + 1 characters.
     */
    override fun toString(): String =
        StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("BillingInformationDto").append(')')
            .toString()
}
