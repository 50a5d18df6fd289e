/*
 * A purchase status shape in which all five properties are non-null, externalPaymentId included,
 * with no redirect URL or items.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStornoPurchaseStatusResponseDto(
    val purchaseId: String,
    val externalPaymentId: String,
    val status: String,
    val states: List<String>,
    val errorMessage: String
)
