/*
 * Turns the place's contact list, which may be null, into list rows through toContactItems.
 */
package placedetails

import app.contact.toContactItems

fun PlaceDetails.toContactDetailListItems(): List<ContactDetailListItem> =
    toContactItems(contact)
