/*
 * Maps a network contact and its details into the app's contact model.
 */
package app.mapping

import com.obrevik.places.network.dto.ContactDto
import placedetails.Contact

/**
 * A contact with no details yields null, so the mapNotNull callers drop it.
 */
fun ContactDto.toContact(): Contact? {
    return if (details.isNotEmpty()) {
        Contact(
            name = name,
            details = details.map { it.toContactDetail() }
        )
    } else {
        null
    }
}
