/*
 * Maps a contact detail DTO; a null value becomes an empty string.
 */
package app.dto.mapping

import com.obrevik.government.network.dto.ContactDetailDto
import placedetails.ContactDetail

fun ContactDetailDto.toContactDetail(): ContactDetail =
    ContactDetail(
        value = value.orEmpty(),
        type = type
    )
