/*
 * Carries one place's data for list display; the contactInfos extension turns its raw contact list
 * into contact detail rows.
 */
package place.model

import app.contact.toContactItems
import app.coupon.model.Address2
import app.media.MediaItem
import placedetails.Contact
import placedetails.ContactDetailListItem
import placedetails.Ratings

data class PlaceListItem(
    val guid: String,
    val address: Address2?,
    val name: String,
    val media: List<MediaItem>?,
    val ratings: Ratings?,
    val distanceInKm: Double?,
    val services: List<String>?,
    val contact: List<Contact>?,
    val isOpen: Boolean,
    val hasACoupon: Boolean
)

/**
 * Recomputed on every read; contact may be null here.
 */
val PlaceListItem.contactInfos: List<ContactDetailListItem>
    get() = toContactItems(contact)
