/*
 * Flattens contacts into display rows. A named contact gets a "name" row with view type 1,
 * followed by one row for each of its non-blank details, with input order kept.
 */
package app.contact

import placedetails.Contact
import placedetails.ContactDetailListItem
import placedetails.toViewType

fun toContactItems(contactList: List<Contact>?): List<ContactDetailListItem> {
    val items = ArrayList<ContactDetailListItem>()

    // A null list produces an empty list.
    if (contactList != null) {
        for (contact in contactList) {
            if (contact.name != null) {
                items.add(
                    ContactDetailListItem(contact.name, "name", 1)
                )
            }
            for (detail in contact.details) {
                // Blank values, including whitespace-only ones, produce no row.
                if (!detail.value.isBlank()) {
                    items.add(
                        ContactDetailListItem(detail.value, detail.type, detail.toViewType())
                    )
                }
            }
        }
    }
    return items
}
