package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Body that cancels (storno) a purchase; only the purchase id is sent.
 */
@JsonClass(generateAdapter = true)
data class StornoPurchaseProductDto(
    val purchaseId: String,
)
