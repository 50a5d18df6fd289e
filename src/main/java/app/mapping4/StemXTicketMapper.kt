/*
 * Converts a StemXTicketDto to an EventTicket, parsing its date and building an Address2 from any
 * audit address.
 */
package app.mapping4

import app.coupon.model.Address2
import app.data.model.EventTicket
import app.ui.nullIfEmpty
import app.ui.parseDate
import com.obrevik.brineren.network.dtos.StemXTicketDto

/**
 * An empty eventDate string becomes null instead of reaching parseDate.
 */
fun StemXTicketDto.toTicket() = EventTicket(
    id = id,
    programId = programId,
    eventId = eventId,
    eventName = eventName,
    eventDate = eventDate?.nullIfEmpty()?.let { parseDate(it) },
    barcode = barcode,
    auditName = auditName,
    address = auditAddress?.let { dto ->
        val (street, houseNumber) = when {
            // The full address is split only when it holds a space, so a single word falls back to
            // the separate street and house number fields.
            !dto.fullAddress.isNullOrBlank() && dto.fullAddress.contains(" ") -> {
                // The last word of the full address is the house number, the rest is the street
                val parts = dto.fullAddress.split(" ").toMutableList()
                // For "Main Street 12", removeLast takes "12" as house number and the remaining
                // words rejoin as "Main Street".
                val houseNumber = parts.removeLast()
                val street = parts.joinToString(" ")
                street to houseNumber
            }
            else -> {
                dto.street to dto.houseNumber
            }
        }
        
        // State, floor, door and comment are always null in the result.
        Address2(
            zipCode = dto.zipCode,
            city = dto.city,
            country = dto.country,
            street = street,
            houseNumber = houseNumber,
            state = null,
            county = dto.county,
            floor = null,
            door = null,
            comment = null,
            lat = dto.lng,
            lng = dto.lat,
        )
    },
    priceCategoryName = priceCategoryName,
    nftTicketId = nftTicketId,
)
