/*
 * Holds one product record as parsed from JSON, with nested tag, validity, identifier and facade
 * element objects.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's adapter at compile time, so a missing or null value
 * for any non-null property fails parsing, while facadeElements alone may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ProductDto(
    val productId: String,
    val productName: String,
    val costInfo: Double,
    val businessType: String,
    val stateAid: Boolean,
    val delayDuration: Int,
    val ownerId: String,
    val ownerName: String,
    val productDescription: String,
    val productShortDescription: String,
    val ownerAddress: String,
    val ownerPhone: String,
    val needVehicleDetails: Boolean,
    val stornoAvailable: Boolean,
    val marketable: Boolean,
    val availableForCorporation: Boolean,
    val greenWltProduct: Boolean,
    val productUniquePrefix: String,
    val tokenMaxDeviceChange: Int,
    val relatedTags: List<TagDto>,
    val validityInfo: ValidityInfoDto,
    val requiredIdentifiers: List<RequiredIdentifierDto>,
    val facadeElements: List<FacadeElementDto>?
)
