/*
 * Parcelable postal address with optional coordinates; every field may be null, so callers must
 * handle missing parts.
 */
package app.coupon4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponPlaceAddress(
    val country: String?,
    val city: String?,
    val zipCode: String?,
    val street: String?,
    val houseNumber: String?,
    val latitude: Double?,
    val longitude: Double?
) : Parcelable
