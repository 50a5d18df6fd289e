/*
 * Converts the network address DTO into the Address2 model, copying each field unchanged apart
 * from the coordinates.
 */
package app.dto.mapping

import app.coupon.model.Address2
import com.obrevik.government.network.dto.AddressDto

/**
 * Example: lat 0.0 and lng 0.0 give null for both, but lat 0.0 with lng 5.2 keeps both values.
 */
fun AddressDto.toAddress(): Address2 =
    Address2(
        zipCode = zipCode,
        city = city,
        country = country,
        street = street,
        houseNumber = houseNumber,
        state = state,
        county = county,
        floor = floor,
        door = door,
        comment = comment,
        lat = if (hasNoCoordinates()) null else lat,
        lng = if (hasNoCoordinates()) null else lng
    )

// Both coordinates at zero means the address has no location.
private fun AddressDto.hasNoCoordinates(): Boolean = lat == 0.0 && lng == 0.0
