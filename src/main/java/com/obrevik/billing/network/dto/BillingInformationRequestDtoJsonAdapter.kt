/*
 * Reads and writes BillingInformationRequestDto as a JSON object using Moshi's streaming reader
 * and writer. fromJson collects each known key into a nullable local and skips unknown keys. It
 * builds the DTO only after the object closes, so all eight fields must appear with non-null
 * strings. toJson writes all eight keys in a fixed order through the same string adapter.
 */
package com.obrevik.billing.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BillingInformationRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BillingInformationRequestDto>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson: 0 is name, 2 is
     * zipCode and 7 is taxNumber. Reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "country", "zipCode", "city", "nameOfPublicSpace", "typeOfPublicSpace", "houseNumberAndOther", "taxNumber")
    /**
     * One shared String adapter serves all eight fields, since every property is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    override fun toString() = "GeneratedJsonAdapter(${"BillingInformationRequestDto"})"
    /**
     * Keys may arrive in any order, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BillingInformationRequestDto {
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
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key fails at once with unexpectedNull, which names
                    // both the Kotlin property and the JSON key, for example postalCode and
                    // zipCode.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                }
                2 -> {
                    postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode", "zipCode", reader)
                }
                3 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                }
                4 -> {
                    publicSpaceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicSpaceName", "nameOfPublicSpace", reader)
                }
                5 -> {
                    publicSpaceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicSpaceType", "typeOfPublicSpace", reader)
                }
                6 -> {
                    houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber", "houseNumberAndOther", reader)
                }
                7 -> {
                    taxId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxId", "taxNumber", reader)
                }
                -1 -> {
                    // selectName returned -1 for an unknown key, so its name and whole value are
                    // skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null and throws missingProperty here, so a
        // body lacking taxNumber fails even when the other seven keys are present.
        return BillingInformationRequestDto(name = name ?: throw Util.missingProperty("name", "name", reader), country = country ?: throw Util.missingProperty("country", "country", reader), postalCode = postalCode ?: throw Util.missingProperty("postalCode", "zipCode", reader), city = city ?: throw Util.missingProperty("city", "city", reader), publicSpaceName = publicSpaceName ?: throw Util.missingProperty("publicSpaceName", "nameOfPublicSpace", reader), publicSpaceType = publicSpaceType ?: throw Util.missingProperty("publicSpaceType", "typeOfPublicSpace", reader), houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumberAndOther", reader), taxId = taxId ?: throw Util.missingProperty("taxId", "taxNumber", reader))
    }

    override fun toJson(writer: JsonWriter, value: BillingInformationRequestDto?) {
        // A null value is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
}
