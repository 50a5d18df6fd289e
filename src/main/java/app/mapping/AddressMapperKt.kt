/*
 * Converts a network address into the app's address model, copying the text fields unchanged.
 */
package app.mapping

import app.coupon.model.Address2
import com.obrevik.places.network.dto.AddressDto

/**
 * A position of exactly 0.0, 0.0 is treated as absent, so both lat and lng become null; any other
 * pair is kept as is.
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
        lat = if (lat == 0.0 && lng == 0.0) null else lat,
        lng = if (lat == 0.0 && lng == 0.0) null else lng
    )
