/*
 * Describes a venue as an immutable record of its location, images, ordering values and favorite
 * and watched counts and flags.
 */
package app.data.model

/**
 * No field is nullable or defaulted, so each construction must supply all twenty-one values.
 */
data class Venue(
    val id: Int,
    val name: String,
    val nameUrl: String,
    val city: String,
    val eventCount: Int,
    val latitude: Float,
    val longitude: Float,
    val systemType: Int,
    val images: List<String>,
    val originalImages: List<String>,
    val imageLarge: String,
    val country: String,
    val address: String,
    val zip: String,
    val sortOrder: Int,
    val fixed: Boolean,
    val sortOrderFixed: Int,
    val favoriteCount: Int,
    val watchedCount: Int,
    val isFavorite: Boolean,
    val isWatched: Boolean
)
