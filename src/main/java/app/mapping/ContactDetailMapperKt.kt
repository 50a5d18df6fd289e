/*
 * Maps a contact detail from the network, turning a null value into an empty string.
 */
package app.mapping

import com.obrevik.places.network.dto.ContactDetailDto
import placedetails.ContactDetail

fun ContactDetailDto.toContactDetail(): ContactDetail =
    ContactDetail(
        value = value ?: "",
        type = type
    )
