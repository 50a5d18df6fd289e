/*
 * Maps a contact DTO to Contact, converting each detail through toContactDetail.
 */
package app.dto.mapping

import app.ui.nullIfEmpty
import com.obrevik.government.network.dto.ContactDto
import placedetails.Contact

fun ContactDto.toContact(): Contact? {
    val hasDetails = details.isNotEmpty()

    // A contact with no details maps to null, and toPlace drops it through mapNotNull.
    return if (!hasDetails) {
        null
    } else {
        val mappedDetails =
            details.map { detail -> detail.toContactDetail() }
        Contact(
            name = name?.nullIfEmpty(),
            details = mappedDetails
        )
    }
}
