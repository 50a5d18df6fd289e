/*
 * Describes one venue read from JSON: its location, address, images, sort order, and its favorite
 * and watched counts and flags. Every property is non-null and has no default. With Moshi's
 * adapter, a missing key or a JSON null therefore fails the whole parse.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenueDto(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "name_url")
    val nameUrl: String,
    @field:Json(name = "city")
    val city: String,
    @field:Json(name = "cnt")
    val eventCount: Int,
    @field:Json(name = "lat")
    val latitude: Float,
    @field:Json(name = "lng")
    val longitude: Float,
    @field:Json(name = "SystemType")
    val systemType: Int,
    @field:Json(name = "images")
    val images: List<String>,
    @field:Json(name = "originalImages")
    val originalImages: List<String>,
    @field:Json(name = "imageLarge")
    val imageLarge: String,
    @field:Json(name = "country")
    val country: String,
    @field:Json(name = "address")
    val address: String,
    @field:Json(name = "zip")
    val zip: String,
    @field:Json(name = "sortOrder")
    val sortOrder: Int,
    @field:Json(name = "fixed")
    val isFixed: Boolean,
    @field:Json(name = "sortOrderFixed")
    val sortOrderFixed: Int,
    @field:Json(name = "FavoriteCount")
    val favoriteCount: Int,
    @field:Json(name = "WatchedCount")
    val watchedCount: Int,
    @field:Json(name = "IsFavorite")
    val isFavorite: Boolean,
    @field:Json(name = "IsWatched")
    val isWatched: Boolean
)
