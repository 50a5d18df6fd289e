package com.obrevik.places.network.dto

import com.squareup.moshi.JsonClass

/**
 * Body of a place rating; the score is sent as given.
 */
@JsonClass(generateAdapter = true)
data class UserRatingDto(
    val score: Int,
)
