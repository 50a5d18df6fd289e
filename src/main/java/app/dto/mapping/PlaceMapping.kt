/*
 * Builds PlaceDetails from a place DTO, handing address, hours and contacts to the sibling mapping
 * functions.
 */
package app.dto.mapping

import com.obrevik.government.network.dto.PlaceDetailDto
import placedetails.Contact
import placedetails.PlaceDetails

fun PlaceDetailDto.toPlace(): PlaceDetails {
    val mappedAddress = address?.toAddress()

    // There are always seven entries, Monday at index 0 through Sunday at 6; a day without hours
    // stays as a null entry and is not removed.
    val hours =
        listOf(
            openingHours.monday.toOpeningHoursText(),
            openingHours.tuesday.toOpeningHoursText(),
            openingHours.wednesday.toOpeningHoursText(),
            openingHours.thursday.toOpeningHoursText(),
            openingHours.friday.toOpeningHoursText(),
            openingHours.saturday.toOpeningHoursText(),
            openingHours.sunday.toOpeningHoursText()
        )

    // A null gallery becomes an empty list; only each item's imageGuid is kept.
    val galleryEntities: List<String> =
        gallery?.map { item -> item.imageGuid } ?: emptyList()

    // mapNotNull filters out the nulls that toContact returns, so this list can be shorter than
    // the DTO's contact list.
    val contacts: List<Contact> =
        this.contacts
            .mapNotNull { contactDto -> contactDto.toContact() }

    // Ratings, services, coupon flag and media are not in this DTO, so fixed defaults are
    // set.
    return PlaceDetails(
        address = mappedAddress,
        name = name,
        previewImageGuid = this.imageGuid,
        description = this.description,
        openingHours = hours,
        gallery = galleryEntities,
        contact = contacts,
        ratings = null,
        services = null,
        hasACoupon = false,
        media = emptyList()
    )
}
