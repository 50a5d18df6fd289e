/*
 * Converts ProductDto to and from a JSON object using Moshi. Each field value goes through one of
 * the adapters fetched from the Moshi instance when this class is built. Reading matches each key
 * against a fixed options table by index and keeps the value in a local nullable. Unknown keys are
 * skipped. Once the object closes, it builds ProductDto and fails if any required key was never
 * seen. Writing emits all twenty-three names in the same order as the options table. The options
 * list and the numbered branches in fromJson must stay in step.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All adapter lookups happen in the constructor. A Moshi instance that cannot supply an adapter
 * for one of the nested DTO types therefore fails when this class is created, not on the first
 * parse.
 */
class ProductDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDto>() {

    /**
     * selectName returns a key's position in this list: 0 for productId through 22 for
     * facadeElements. Inserting, removing or reordering a name shifts every index that the when in
     * fromJson depends on.
     */
    private val options = JsonReader.Options.of(
        "productId",
        "productName",
        "costInfo",
        "businessType",
        "stateAid",
        "delayDuration",
        "ownerId",
        "ownerName",
        "productDescription",
        "productShortDescription",
        "ownerAddress",
        "ownerPhone",
        "needVehicleDetails",
        "stornoAvailable",
        "marketable",
        "availableForCorporation",
        "greenWltProduct",
        "productUniquePrefix",
        "tokenMaxDeviceChange",
        "relatedTags",
        "validityInfo",
        "requiredIdentifiers",
        "facadeElements",
    )

    /**
     * Each adapter is shared by every field of its type, for example all nine String fields use
     * this one. The name argument is just the first field that uses it.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productId")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "costInfo")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "stateAid")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "delayDuration")
    private val listOfTagDtoAdapter = moshi.adapter<List<TagDto>>(
        Types.newParameterizedType(List::class.java, TagDto::class.java), emptySet(), "relatedTags",
    )
    private val validityInfoDtoAdapter = moshi.adapter<ValidityInfoDto>(ValidityInfoDto::class.java, emptySet(), "validityInfo")
    private val listOfRequiredIdentifierDtoAdapter = moshi.adapter<List<RequiredIdentifierDto>>(
        Types.newParameterizedType(List::class.java, RequiredIdentifierDto::class.java),
        emptySet(),
        "requiredIdentifiers",
    )
    /**
     * Unlike the other adapters, its result is stored without a null check in fromJson. A JSON
     * null for facadeElements is therefore accepted rather than rejected.
     */
    private val nullableListOfFacadeElementDtoAdapter = moshi.adapter<List<FacadeElementDto>?>(
        Types.newParameterizedType(List::class.java, FacadeElementDto::class.java),
        emptySet(),
        "facadeElements",
    )

    /**
     * Expects the reader to be positioned at the start of an object; beginObject throws otherwise.
     * Parsing stops with an exception at the first explicit null in a required field. Otherwise,
     * all keys are consumed before any missing required field is reported.
     */
    override fun fromJson(reader: JsonReader): ProductDto {
        reader.beginObject()

        // Each local stays null until its key is read. Explicit nulls for required fields throw
        // inside the loop, so after the loop a null here can only mean the key was absent.
        var productId: String? = null
        var productName: String? = null
        var costInfo: Double? = null
        var businessType: String? = null
        var stateAid: Boolean? = null
        var delayDuration: Int? = null
        var ownerId: String? = null
        var ownerName: String? = null
        var productDescription: String? = null
        var productShortDescription: String? = null
        var ownerAddress: String? = null
        var ownerPhone: String? = null
        var needVehicleDetails: Boolean? = null
        var stornoAvailable: Boolean? = null
        var marketable: Boolean? = null
        var availableForCorporation: Boolean? = null
        var greenWltProduct: Boolean? = null
        var productUniquePrefix: String? = null
        var tokenMaxDeviceChange: Int? = null
        var relatedTags: List<TagDto>? = null
        var validityInfo: ValidityInfoDto? = null
        var requiredIdentifiers: List<RequiredIdentifierDto>? = null
        var facadeElements: List<FacadeElementDto>? = null

        // A repeated key simply overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            // On a match selectName consumes the name. On -1 it consumes nothing, which is why the
            // unknown branch must skip both the name and its value to keep the reader aligned.
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here, at the reader's current path,
                // instead of being treated as an absent key.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName", "productName", reader)
                2 -> costInfo = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costInfo", "costInfo", reader)
                3 -> businessType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessType", "businessType", reader)
                4 -> stateAid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateAid", "stateAid", reader)
                5 -> delayDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delayDuration", "delayDuration", reader)
                6 -> ownerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                7 -> ownerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerName", "ownerName", reader)
                8 -> productDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDescription", "productDescription", reader)
                9 -> productShortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productShortDescription", "productShortDescription", reader)
                10 -> ownerAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerAddress", "ownerAddress", reader)
                11 -> ownerPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerPhone", "ownerPhone", reader)
                12 -> needVehicleDetails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needVehicleDetails", "needVehicleDetails", reader)
                13 -> stornoAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stornoAvailable", "stornoAvailable", reader)
                14 -> marketable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketable", "marketable", reader)
                15 -> availableForCorporation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableForCorporation", "availableForCorporation", reader)
                16 -> greenWltProduct = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greenWltProduct", "greenWltProduct", reader)
                17 -> productUniquePrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productUniquePrefix", "productUniquePrefix", reader)
                18 -> tokenMaxDeviceChange = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenMaxDeviceChange", "tokenMaxDeviceChange", reader)
                19 -> relatedTags = listOfTagDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relatedTags", "relatedTags", reader)
                20 -> validityInfo = validityInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityInfo", "validityInfo", reader)
                21 -> requiredIdentifiers = listOfRequiredIdentifierDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredIdentifiers", "requiredIdentifiers", reader)
                // Absent key and explicit null both leave facadeElements null, and the two cases
                // cannot be told apart afterwards.
                22 -> facadeElements = nullableListOfFacadeElementDtoAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // The loop ends only when hasNext reports no more names, so endObject closes exactly the
        // object opened above.
        reader.endObject()

        // The checks run in argument order, so only the first absent field is reported. For
        // example, an object holding only productId fails on productName, even though twenty other
        // required fields are also missing.
        return ProductDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productName = productName ?: throw Util.missingProperty("productName", "productName", reader),
            costInfo = costInfo ?: throw Util.missingProperty("costInfo", "costInfo", reader),
            businessType = businessType ?: throw Util.missingProperty("businessType", "businessType", reader),
            stateAid = stateAid ?: throw Util.missingProperty("stateAid", "stateAid", reader),
            delayDuration = delayDuration ?: throw Util.missingProperty("delayDuration", "delayDuration", reader),
            ownerId = ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
            ownerName = ownerName ?: throw Util.missingProperty("ownerName", "ownerName", reader),
            productDescription = productDescription ?: throw Util.missingProperty("productDescription", "productDescription", reader),
            productShortDescription = productShortDescription ?: throw Util.missingProperty("productShortDescription", "productShortDescription", reader),
            ownerAddress = ownerAddress ?: throw Util.missingProperty("ownerAddress", "ownerAddress", reader),
            ownerPhone = ownerPhone ?: throw Util.missingProperty("ownerPhone", "ownerPhone", reader),
            needVehicleDetails = needVehicleDetails ?: throw Util.missingProperty("needVehicleDetails", "needVehicleDetails", reader),
            stornoAvailable = stornoAvailable ?: throw Util.missingProperty("stornoAvailable", "stornoAvailable", reader),
            marketable = marketable ?: throw Util.missingProperty("marketable", "marketable", reader),
            availableForCorporation = availableForCorporation ?: throw Util.missingProperty("availableForCorporation", "availableForCorporation", reader),
            greenWltProduct = greenWltProduct ?: throw Util.missingProperty("greenWltProduct", "greenWltProduct", reader),
            productUniquePrefix = productUniquePrefix ?: throw Util.missingProperty("productUniquePrefix", "productUniquePrefix", reader),
            tokenMaxDeviceChange = tokenMaxDeviceChange ?: throw Util.missingProperty("tokenMaxDeviceChange", "tokenMaxDeviceChange", reader),
            relatedTags = relatedTags ?: throw Util.missingProperty("relatedTags", "relatedTags", reader),
            validityInfo = validityInfo ?: throw Util.missingProperty("validityInfo", "validityInfo", reader),
            requiredIdentifiers = requiredIdentifiers ?: throw Util.missingProperty("requiredIdentifiers", "requiredIdentifiers", reader),
            facadeElements = facadeElements, // может быть null
        )
    }

    /**
     * A null ProductDto is refused outright. Writing a JSON null requires wrapping this adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ProductDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written in a fixed order matching the options table, regardless of the order
        // in which they were read. Only the keys listed here are emitted, so unknown keys skipped
        // while reading are lost on a round trip.
        writer.beginObject()

        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)

        writer.name("productName")
        stringAdapter.toJson(writer, value.productName)

        writer.name("costInfo")
        doubleAdapter.toJson(writer, value.costInfo)

        writer.name("businessType")
        stringAdapter.toJson(writer, value.businessType)

        writer.name("stateAid")
        booleanAdapter.toJson(writer, value.stateAid)

        writer.name("delayDuration")
        intAdapter.toJson(writer, value.delayDuration)

        writer.name("ownerId")
        stringAdapter.toJson(writer, value.ownerId)

        writer.name("ownerName")
        stringAdapter.toJson(writer, value.ownerName)

        writer.name("productDescription")
        stringAdapter.toJson(writer, value.productDescription)

        writer.name("productShortDescription")
        stringAdapter.toJson(writer, value.productShortDescription)

        writer.name("ownerAddress")
        stringAdapter.toJson(writer, value.ownerAddress)

        writer.name("ownerPhone")
        stringAdapter.toJson(writer, value.ownerPhone)

        writer.name("needVehicleDetails")
        booleanAdapter.toJson(writer, value.needVehicleDetails)

        writer.name("stornoAvailable")
        booleanAdapter.toJson(writer, value.stornoAvailable)

        writer.name("marketable")
        booleanAdapter.toJson(writer, value.marketable)

        writer.name("availableForCorporation")
        booleanAdapter.toJson(writer, value.availableForCorporation)

        writer.name("greenWltProduct")
        booleanAdapter.toJson(writer, value.greenWltProduct)

        writer.name("productUniquePrefix")
        stringAdapter.toJson(writer, value.productUniquePrefix)

        writer.name("tokenMaxDeviceChange")
        intAdapter.toJson(writer, value.tokenMaxDeviceChange)

        writer.name("relatedTags")
        listOfTagDtoAdapter.toJson(writer, value.relatedTags)

        writer.name("validityInfo")
        validityInfoDtoAdapter.toJson(writer, value.validityInfo)

        writer.name("requiredIdentifiers")
        listOfRequiredIdentifierDtoAdapter.toJson(writer, value.requiredIdentifiers)

        writer.name("facadeElements")
        // facadeElements is handed to its adapter even when null. That adapter, together with the
        // writer's own settings, decides what a null produces.
        nullableListOfFacadeElementDtoAdapter.toJson(writer, value.facadeElements)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, independent of any value.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProductDto)"
}
