/*
 * Copies each VenueDto field into the matching Venue field with no defaults or conversion.
 */
package app.mapping4

import app.data.model.Venue
import com.obrevik.brineren.network.dtos.VenueDto

/**
 * The only renamed field is isFixed, which is passed as fixed.
 */
fun VenueDto.toVenue() = Venue(
    id = id,
    name = name,
    nameUrl = nameUrl,
    city = city,
    eventCount = eventCount,
    latitude = latitude,
    longitude = longitude,
    systemType = systemType,
    images = images,
    originalImages = originalImages,
    imageLarge = imageLarge,
    country = country,
    address = address,
    zip = zip,
    sortOrder = sortOrder,
    fixed = isFixed,
    sortOrderFixed = sortOrderFixed,
    favoriteCount = favoriteCount,
    watchedCount = watchedCount,
    isFavorite = isFavorite,
    isWatched = isWatched,
)
