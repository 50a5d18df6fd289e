package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Body that moves a purchase to this device; only the purchase id is sent.
 */
@JsonClass(generateAdapter = true)
data class MovePurchaseToDeviceDto(
    val purchaseId: String,
)
