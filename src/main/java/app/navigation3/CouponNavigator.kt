/*
 * Declares coupon navigation; both methods that take a terms article guid accept null for it.
 */
package app.navigation3

import android.os.Parcelable

interface CouponNavigator {
    fun back()
    fun couponDetails(couponId: String)
    fun showTCOnly(tcArticleGuid: String?)
    fun requestCoupon(coupon: Parcelable)
    fun showRequestCouponTC(coupon: Parcelable, tcArticleGuid: String?)
    fun requestCouponCompleted()
}
