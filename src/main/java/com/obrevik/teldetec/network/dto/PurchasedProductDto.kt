/*
 * Holds one purchased product as Moshi reads it from JSON: ids, product and owner details, costs
 * as Long values, validity and storno flags and dates, plus nested tags, validity info, identifier
 * and facade elements. Date-like values such as purchaseDate and usabilityEnd stay raw strings and
 * are not parsed here.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * A non-null property without a default must be present and non-null in the JSON or reading
 * throws; a nullable one may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class PurchasedProductDto(
    val purchaseId: String,
    val tokenId: String?,
    val productId: String,
    val productName: String,
    val costInfo: Long,
    val businessType: String,
    val stateAid: Boolean,
    val delayDuration: Long?,
    val ownerId: String,
    val ownerName: String,
    val productDescription: String,
    val productShortDescription: String,
    val ownerAddress: String?,
    val ownerPhone: String?,
    val needVehicleDetails: Boolean,
    val ticketValidity: String,
    val ticketUsageIndex: String,
    val validityStart: String?,
    val validityEnd: String?,
    val usabilityEnd: String,
    val purchaseDate: String,
    val comfortCost: Long?,
    val storno: Boolean,
    val stornoDate: String?,
    val reseller: String,
    val correctedCost: Long?,
    val plateNumber: String?,
    val usedToday: Boolean,
    val stornoAvailable: Boolean,
    val deviceName: String?,
    val lastEntryPointName: String?,
    val remainingDeviceChange: Long?,
    val accountId: String?,
    val marketable: Boolean,
    val availableForCorporation: Boolean,
    val greenWltProduct: Boolean,
    val productUniquePrefix: String?,
    val tokenMaxDeviceChange: Long,
    val relatedTags: List<TagDto>,
    val validityInfo: ValidityInfoDto?,
    val requiredIdentifier: IdentifierDto?,
    val facadeElements: List<FacadeElementDto>?,
)
