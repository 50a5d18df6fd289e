/*
 * Converts PurchasedProductDto to and from JSON with Moshi. Each value is handed to a per-type
 * adapter that is fetched once from the Moshi instance when the class is built, and both
 * directions share these adapters. fromJson matches each key against a fixed table of 42 names,
 * stores the value in a local variable, skips unknown keys, and then insists that 24 of the fields
 * were present before it calls the constructor. toJson writes the same 42 names in the same order
 * as the table, so its output can be read back by fromJson.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction, to resolve the nested adapters. It is not
 * kept afterwards, so any custom adapters for TagDto, ValidityInfoDto, IdentifierDto or
 * FacadeElementDto must already be registered on it when this class is created.
 */
class PurchasedProductDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchasedProductDto>() {
    /**
     * The position of each name is the index that selectName returns, and the when in fromJson
     * depends on it: "purchaseId" is 0 and "facadeElements" is 41. If you insert, remove or
     * reorder a name here, shift the matching when branches too, or values will land in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchaseId",
            "tokenId", "productId", "productName", "costInfo", "businessType", "stateAid",
            "delayDuration", "ownerId", "ownerName", "productDescription",
            "productShortDescription", "ownerAddress", "ownerPhone", "needVehicleDetails",
            "ticketValidity", "ticketUsageIndex", "validityStart", "validityEnd",
            "usabilityEnd", "purchaseDate", "comfortCost", "storno", "stornoDate", "reseller",
            "correctedCost", "plateNumber", "usedToday", "stornoAvailable", "deviceName",
            "lastEntryPointName", "remainingDeviceChange", "accountId", "marketable",
            "availableForCorporation", "greenWltProduct", "productUniquePrefix",
            "tokenMaxDeviceChange", "relatedTags", "validityInfo", "requiredIdentifier",
            "facadeElements")

    /**
     * The third argument to moshi.adapter is only a field name that Moshi puts into error messages
     * if the lookup fails. This one adapter still serves every required String field, not just
     * purchaseId.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "purchaseId")

    /**
     * This resolves the same String type as stringAdapter. It differs only in how the results are
     * treated: fromJson and toJson accept null from it, so fields read through it may stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "tokenId")

    /**
     * This asks Moshi for the primitive long type. It backs costInfo and tokenMaxDeviceChange, the
     * only two required Long fields.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "costInfo")

    /**
     * This resolves the primitive boolean type. It backs every required flag, from stateAid
     * through greenWltProduct.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "stateAid")

    /**
     * This resolves the boxed Long type, so that delayDuration, comfortCost, correctedCost and
     * remainingDeviceChange can be absent or null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "delayDuration")

    /**
     * The parameterized List<TagDto> type is built with Types.newParameterizedType because a Class
     * object alone cannot carry the element type. relatedTags is required, so the declared type is
     * not nullable.
     */
    private val listOfTagDtoAdapter: JsonAdapter<List<TagDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, TagDto::class.java), emptySet(), "relatedTags")

    /**
     * Nested objects are delegated to whatever adapter Moshi supplies for their class. This one
     * and the next two may return null, and fromJson keeps that null.
     */
    private val nullableValidityInfoDtoAdapter: JsonAdapter<ValidityInfoDto?> =
            moshi.adapter(ValidityInfoDto::class.java, emptySet(), "validityInfo")

    private val nullableIdentifierDtoAdapter: JsonAdapter<IdentifierDto?> =
            moshi.adapter(IdentifierDto::class.java, emptySet(), "requiredIdentifier")

    private val nullableListOfFacadeElementDtoAdapter: JsonAdapter<List<FacadeElementDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FacadeElementDto::class.java), emptySet(), "facadeElements")

    /**
     * Reads one JSON object into a PurchasedProductDto. It throws if the current token is not an
     * object, if a required key is missing, or if a required key holds a value its adapter turns
     * into null. Unknown keys are consumed and ignored.
     */
    override fun fromJson(reader: JsonReader): PurchasedProductDto {
        // Every field starts as null, whatever its final type, so that after the loop a null still
        // means the key was never seen. Keys can arrive in any order, which is why values are
        // collected here first and the object is built only at the end.
        var purchaseId: String? = null
        var tokenId: String? = null
        var productId: String? = null
        var productName: String? = null
        var costInfo: Long? = null
        var businessType: String? = null
        var stateAid: Boolean? = null
        var delayDuration: Long? = null
        var ownerId: String? = null
        var ownerName: String? = null
        var productDescription: String? = null
        var productShortDescription: String? = null
        var ownerAddress: String? = null
        var ownerPhone: String? = null
        var needVehicleDetails: Boolean? = null
        var ticketValidity: String? = null
        var ticketUsageIndex: String? = null
        var validityStart: String? = null
        var validityEnd: String? = null
        var usabilityEnd: String? = null
        var purchaseDate: String? = null
        var comfortCost: Long? = null
        var storno: Boolean? = null
        var stornoDate: String? = null
        var reseller: String? = null
        var correctedCost: Long? = null
        var plateNumber: String? = null
        var usedToday: Boolean? = null
        var stornoAvailable: Boolean? = null
        var deviceName: String? = null
        var lastEntryPointName: String? = null
        var remainingDeviceChange: Long? = null
        var accountId: String? = null
        var marketable: Boolean? = null
        var availableForCorporation: Boolean? = null
        var greenWltProduct: Boolean? = null
        var productUniquePrefix: String? = null
        var tokenMaxDeviceChange: Long? = null
        var relatedTags: List<TagDto>? = null
        var validityInfo: ValidityInfoDto? = null
        var requiredIdentifier: IdentifierDto? = null
        var facadeElements: List<FacadeElementDto>? = null

        // beginObject and endObject bracket the loop. If the input is not an object, the reader
        // throws before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, each occurrence simply assigns again, so the last one wins.
            // For a nullable field, a later null therefore erases an earlier value.
            when (reader.selectName(this.options)) {
                // Required fields fail immediately when their adapter yields null.
                // Util.unexpectedNull builds the exception, and the key name in it locates the bad
                // value; here both the property name and the JSON name are "purchaseId".
                0 -> purchaseId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                // A nullable field is stored as it comes. An explicit null and an absent key
                // produce the same result, null.
                1 -> tokenId = this.nullableStringAdapter.fromJson(reader)
                2 -> productId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                3 -> productName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName", "productName", reader)
                4 -> costInfo = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costInfo", "costInfo", reader)
                5 -> businessType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessType", "businessType", reader)
                6 -> stateAid = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateAid", "stateAid", reader)
                7 -> delayDuration = this.nullableLongAdapter.fromJson(reader)
                8 -> ownerId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                9 -> ownerName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerName", "ownerName", reader)
                10 -> productDescription = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDescription", "productDescription", reader)
                11 -> productShortDescription = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productShortDescription", "productShortDescription", reader)
                12 -> ownerAddress = this.nullableStringAdapter.fromJson(reader)
                13 -> ownerPhone = this.nullableStringAdapter.fromJson(reader)
                14 -> needVehicleDetails = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needVehicleDetails", "needVehicleDetails", reader)
                15 -> ticketValidity = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketValidity", "ticketValidity", reader)
                16 -> ticketUsageIndex = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketUsageIndex", "ticketUsageIndex", reader)
                17 -> validityStart = this.nullableStringAdapter.fromJson(reader)
                18 -> validityEnd = this.nullableStringAdapter.fromJson(reader)
                19 -> usabilityEnd = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usabilityEnd", "usabilityEnd", reader)
                20 -> purchaseDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseDate", "purchaseDate", reader)
                21 -> comfortCost = this.nullableLongAdapter.fromJson(reader)
                22 -> storno = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storno", "storno", reader)
                23 -> stornoDate = this.nullableStringAdapter.fromJson(reader)
                24 -> reseller = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reseller", "reseller", reader)
                25 -> correctedCost = this.nullableLongAdapter.fromJson(reader)
                26 -> plateNumber = this.nullableStringAdapter.fromJson(reader)
                27 -> usedToday = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedToday", "usedToday", reader)
                28 -> stornoAvailable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stornoAvailable", "stornoAvailable", reader)
                29 -> deviceName = this.nullableStringAdapter.fromJson(reader)
                30 -> lastEntryPointName = this.nullableStringAdapter.fromJson(reader)
                31 -> remainingDeviceChange = this.nullableLongAdapter.fromJson(reader)
                32 -> accountId = this.nullableStringAdapter.fromJson(reader)
                33 -> marketable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketable", "marketable", reader)
                34 -> availableForCorporation = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableForCorporation", "availableForCorporation", reader)
                35 -> greenWltProduct = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greenWltProduct", "greenWltProduct", reader)
                36 -> productUniquePrefix = this.nullableStringAdapter.fromJson(reader)
                37 -> tokenMaxDeviceChange = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenMaxDeviceChange", "tokenMaxDeviceChange", reader)
                // relatedTags is required even though it is a list. An empty array is accepted,
                // but null or a missing key is not.
                38 -> relatedTags = listOfTagDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relatedTags", "relatedTags", reader)
                39 -> validityInfo = this.nullableValidityInfoDtoAdapter.fromJson(reader)
                40 -> requiredIdentifier = this.nullableIdentifierDtoAdapter.fromJson(reader)
                41 -> facadeElements = this.nullableListOfFacadeElementDtoAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so skipName must
                    // run first. Only then can skipValue discard the whole value, including nested
                    // objects or arrays. Example: {"extra":{"a":1}} is skipped in full, and
                    // reading continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-key checks run only after the object is closed, because only then is it
        // known that no later key will supply a value.
        reader.endObject()

        // The checks run in this fixed order, and the first failing one decides the error.
        // Example: for an object holding only purchaseId and productName, the error names
        // productId, not productName or costInfo. Nullable fields such as tokenId have no check
        // here.
        if (purchaseId == null) throw Util.missingProperty("purchaseId", "purchaseId", reader)
        if (productId == null) throw Util.missingProperty("productId", "productId", reader)
        if (productName == null) throw Util.missingProperty("productName", "productName", reader)
        if (costInfo == null) throw Util.missingProperty("costInfo", "costInfo", reader)
        if (businessType == null) throw Util.missingProperty("businessType", "businessType", reader)
        if (stateAid == null) throw Util.missingProperty("stateAid", "stateAid", reader)
        if (ownerId == null) throw Util.missingProperty("ownerId", "ownerId", reader)
        if (ownerName == null) throw Util.missingProperty("ownerName", "ownerName", reader)
        if (productDescription == null) throw Util.missingProperty("productDescription", "productDescription", reader)
        if (productShortDescription == null) throw Util.missingProperty("productShortDescription", "productShortDescription", reader)
        if (needVehicleDetails == null) throw Util.missingProperty("needVehicleDetails", "needVehicleDetails", reader)
        if (ticketValidity == null) throw Util.missingProperty("ticketValidity", "ticketValidity", reader)
        if (ticketUsageIndex == null) throw Util.missingProperty("ticketUsageIndex", "ticketUsageIndex", reader)
        if (usabilityEnd == null) throw Util.missingProperty("usabilityEnd", "usabilityEnd", reader)
        if (purchaseDate == null) throw Util.missingProperty("purchaseDate", "purchaseDate", reader)
        if (storno == null) throw Util.missingProperty("storno", "storno", reader)
        if (reseller == null) throw Util.missingProperty("reseller", "reseller", reader)
        if (usedToday == null) throw Util.missingProperty("usedToday", "usedToday", reader)
        if (stornoAvailable == null) throw Util.missingProperty("stornoAvailable", "stornoAvailable", reader)
        if (marketable == null) throw Util.missingProperty("marketable", "marketable", reader)
        if (availableForCorporation == null) throw Util.missingProperty("availableForCorporation", "availableForCorporation", reader)
        if (greenWltProduct == null) throw Util.missingProperty("greenWltProduct", "greenWltProduct", reader)
        if (tokenMaxDeviceChange == null) throw Util.missingProperty("tokenMaxDeviceChange", "tokenMaxDeviceChange", reader)
        if (relatedTags == null) throw Util.missingProperty("relatedTags", "relatedTags", reader)

        // The constructor arguments are positional and must follow PurchasedProductDto's parameter
        // order. Two pairs need particular care when that class changes: tokenId and productId are
        // both String, and comfortCost and correctedCost are both Long, so swapping either pair
        // would still compile.
        return PurchasedProductDto(purchaseId, tokenId, productId, productName, costInfo, businessType, stateAid, delayDuration, ownerId, ownerName, productDescription, productShortDescription, ownerAddress, ownerPhone, needVehicleDetails, ticketValidity, ticketUsageIndex, validityStart, validityEnd, usabilityEnd, purchaseDate, comfortCost, storno, stornoDate, reseller, correctedCost, plateNumber, usedToday, stornoAvailable, deviceName, lastEntryPointName, remainingDeviceChange, accountId, marketable, availableForCorporation, greenWltProduct, productUniquePrefix, tokenMaxDeviceChange, relatedTags, validityInfo, requiredIdentifier, facadeElements)
    }

    /**
     * Writes every field under the same names and in the same order as the options table. A
     * nullable field set to null is passed to its adapter as null; whether its name survives in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PurchasedProductDto?) {
        // This adapter rejects a null top-level value instead of writing a JSON null. The message
        // points callers to nullSafe(), which wraps the adapter so that null is written as JSON
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name must be written immediately before its value. JsonWriter pairs the pending
        // name with the next value call, so separating the two would pair a name with the wrong
        // value.
        writer.name("purchaseId")
        this.stringAdapter.toJson(writer, value.purchaseId)
        writer.name("tokenId")
        this.nullableStringAdapter.toJson(writer, value.tokenId)
        writer.name("productId")
        this.stringAdapter.toJson(writer, value.productId)
        writer.name("productName")
        this.stringAdapter.toJson(writer, value.productName)
        writer.name("costInfo")
        this.longAdapter.toJson(writer, value.costInfo)
        writer.name("businessType")
        this.stringAdapter.toJson(writer, value.businessType)
        writer.name("stateAid")
        this.booleanAdapter.toJson(writer, value.stateAid)
        writer.name("delayDuration")
        this.nullableLongAdapter.toJson(writer, value.delayDuration)
        writer.name("ownerId")
        this.stringAdapter.toJson(writer, value.ownerId)
        writer.name("ownerName")
        this.stringAdapter.toJson(writer, value.ownerName)
        writer.name("productDescription")
        this.stringAdapter.toJson(writer, value.productDescription)
        writer.name("productShortDescription")
        this.stringAdapter.toJson(writer, value.productShortDescription)
        writer.name("ownerAddress")
        this.nullableStringAdapter.toJson(writer, value.ownerAddress)
        writer.name("ownerPhone")
        this.nullableStringAdapter.toJson(writer, value.ownerPhone)
        writer.name("needVehicleDetails")
        this.booleanAdapter.toJson(writer, value.needVehicleDetails)
        writer.name("ticketValidity")
        this.stringAdapter.toJson(writer, value.ticketValidity)
        writer.name("ticketUsageIndex")
        this.stringAdapter.toJson(writer, value.ticketUsageIndex)
        writer.name("validityStart")
        this.nullableStringAdapter.toJson(writer, value.validityStart)
        writer.name("validityEnd")
        this.nullableStringAdapter.toJson(writer, value.validityEnd)
        writer.name("usabilityEnd")
        this.stringAdapter.toJson(writer, value.usabilityEnd)
        writer.name("purchaseDate")
        this.stringAdapter.toJson(writer, value.purchaseDate)
        writer.name("comfortCost")
        this.nullableLongAdapter.toJson(writer, value.comfortCost)
        writer.name("storno")
        this.booleanAdapter.toJson(writer, value.storno)
        writer.name("stornoDate")
        this.nullableStringAdapter.toJson(writer, value.stornoDate)
        writer.name("reseller")
        this.stringAdapter.toJson(writer, value.reseller)
        writer.name("correctedCost")
        this.nullableLongAdapter.toJson(writer, value.correctedCost)
        writer.name("plateNumber")
        this.nullableStringAdapter.toJson(writer, value.plateNumber)
        writer.name("usedToday")
        this.booleanAdapter.toJson(writer, value.usedToday)
        writer.name("stornoAvailable")
        this.booleanAdapter.toJson(writer, value.stornoAvailable)
        writer.name("deviceName")
        this.nullableStringAdapter.toJson(writer, value.deviceName)
        writer.name("lastEntryPointName")
        this.nullableStringAdapter.toJson(writer, value.lastEntryPointName)
        writer.name("remainingDeviceChange")
        this.nullableLongAdapter.toJson(writer, value.remainingDeviceChange)
        writer.name("accountId")
        this.nullableStringAdapter.toJson(writer, value.accountId)
        writer.name("marketable")
        this.booleanAdapter.toJson(writer, value.marketable)
        writer.name("availableForCorporation")
        this.booleanAdapter.toJson(writer, value.availableForCorporation)
        writer.name("greenWltProduct")
        this.booleanAdapter.toJson(writer, value.greenWltProduct)
        writer.name("productUniquePrefix")
        this.nullableStringAdapter.toJson(writer, value.productUniquePrefix)
        writer.name("tokenMaxDeviceChange")
        this.longAdapter.toJson(writer, value.tokenMaxDeviceChange)
        writer.name("relatedTags")
        // relatedTags is never null on a built object, because fromJson refuses to construct one
        // without it. The non-null list adapter is therefore enough here.
        this.listOfTagDtoAdapter.toJson(writer, value.relatedTags)
        writer.name("validityInfo")
        this.nullableValidityInfoDtoAdapter.toJson(writer, value.validityInfo)
        writer.name("requiredIdentifier")
        this.nullableIdentifierDtoAdapter.toJson(writer, value.requiredIdentifier)
        writer.name("facadeElements")
        this.nullableListOfFacadeElementDtoAdapter.toJson(writer, value.facadeElements)
        // endObject closes the object that beginObject opened, and the writer expects the calls to
        // be balanced. An exception thrown by a field adapter midway leaves the object unclosed.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, so the adapter is easy to identify in logs and
     * error messages; it does not depend on any state.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchasedProductDto)"
    }
}
