/*
 * Declares navigation to coupon statistics and to code reading, both keyed by coupon id.
 */
package app.navigation3

interface CouponCodesNavigator {
    fun back()
    fun showCouponStatistics(couponId: String, couponName: String)
    fun readCouponCodes(couponId: String, dataPath: String)
}
