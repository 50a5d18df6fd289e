/*
 * Converts a network place into its domain form. A missing address stays null instead of failing.
 */
package coupon.mapping

import app.coupon4.CouponPlace
import app.coupon4.CouponPlaceAddress
import com.obrevik.coupon.network.dto.CouponPlaceAddressDto
import com.obrevik.coupon.network.dto.CouponPlaceDto

/**
 * Maps types coming from the network to coupon domain model classes.
 */
fun CouponPlaceDto.toDomain(): CouponPlace =
  CouponPlace(
    placeGuid = placeGuid,
    name = name,
    address = address?.toAddressDomain()
  )

/**
 * Copies each field one-to-one, coordinates included, with no checks or defaults.
 */
fun CouponPlaceAddressDto.toAddressDomain(): CouponPlaceAddress =
  CouponPlaceAddress(
    country = country,
    city = city,
    zipCode = zipCode,
    street = street,
    houseNumber = houseNumber,
    latitude = latitude,
    longitude = longitude
  )
