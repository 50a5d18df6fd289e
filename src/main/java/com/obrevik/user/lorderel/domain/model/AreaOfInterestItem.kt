/*
 * Holds one area of interest whose selection flag can be changed in place.
 */
package com.obrevik.user.lorderel.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaOfInterestItem(
    val id: String,
    val icon: String,
    val name: String,
    var isSelected: Boolean,
)
