/*
 * Holds an owner's id and name; Moshi generates its JSON adapter.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOwnerDto(
        val ownerId: String,
        val ownerName: String,
)
