/*
 * Builds the place details model from the network DTO, handing the address, contacts, ratings,
 * opening hours and media to their own mapping functions. Opening hours become a seven-entry list
 * ordered Monday to Sunday. A day with no times is a null entry in its slot rather than being left
 * out, so each index always matches its weekday.
 */
package app.mapping

import app.mapper4.toMediaItem
import com.obrevik.places.network.dto.PlaceDetailsDto
import placedetails.PlaceDetails

/**
 * Contacts without any details are dropped, a null ratings object stays null, and a null coupon
 * flag is read as false.
 */
fun PlaceDetailsDto.toPlaceDetails(): PlaceDetails {
    // Preview image and gallery are never filled from this DTO; a missing media list becomes empty.
    return PlaceDetails(
        address = address?.toAddress(),
        name = name,
        previewImageGuid = null,
        description = description,
        openingHours = listOf(
            openingHours.monday.toOpeningHoursText(),
            openingHours.tuesday.toOpeningHoursText(),
            openingHours.wednesday.toOpeningHoursText(),
            openingHours.thursday.toOpeningHoursText(),
            openingHours.friday.toOpeningHoursText(),
            openingHours.saturday.toOpeningHoursText(),
            openingHours.sunday.toOpeningHoursText()
        ),
        gallery = emptyList(),
        contact = contact.mapNotNull { it.toContact() },
        ratings = ratings?.toRatings(),
        services = services,
        hasACoupon = hasACoupon ?: false,
        media = media?.map { it.toMediaItem() } ?: emptyList()
    )
}
