package app.dto.mapping

import app.coupon.model.Address2
import com.obrevik.government.network.dto.AddressDto

/**
 * Both coordinates are dropped to null together when each is exactly 0.0, so a real point on one
 * axis is kept.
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
        latitude = if (hasNoCoordinates()) null else latitude,
        longitude = if (hasNoCoordinates()) null else longitude
    )

// Both coordinates at zero means the address has no location.
private fun AddressDto.hasNoCoordinates(): Boolean = latitude == 0.0 && longitude == 0.0
