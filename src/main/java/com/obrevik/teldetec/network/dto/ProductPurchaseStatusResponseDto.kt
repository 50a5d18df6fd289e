/*
 * Purchase status response. The external payment id and the redirect URL may be absent or null;
 * the adapter requires every other property.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPurchaseStatusResponseDto(
    val purchaseId: String,
    val externalPaymentId: String?,
    val paymentRedirectUrl: String?,
    val status: String,
    val states: List<String>,
    val errorMessage: String,
    val items: List<PurchasedProductDto>
)
