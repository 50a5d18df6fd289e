package placedetails

import app.contact.ContactMapper

/**
 * Passes the possibly null contact list straight to ContactMapper.
 */
fun PlaceDetails.toContactDetailListItems(): List<ContactDetailListItem> =
    ContactMapper.toContactItems(contact)
