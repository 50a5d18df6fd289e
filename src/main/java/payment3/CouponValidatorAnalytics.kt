/*
 * Declares an injection hook that receives a VoucherStatsFragment.
 */
package payment3

import app.coupon.paging.VoucherStatsFragment

interface CouponValidatorAnalytics {
    fun inject(fragment: VoucherStatsFragment)
}
