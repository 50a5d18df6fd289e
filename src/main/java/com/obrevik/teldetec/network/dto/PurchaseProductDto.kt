/*
 * Holds two required strings and three optional fields, serialized through a Moshi-generated JSON
 * adapter.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseProductDto(
    val productId: String,
    val quantity: Int?,
    val validStartDate: String?,
    val identifier: IdentifierDto?,
    val billingInfoId: String,
)
