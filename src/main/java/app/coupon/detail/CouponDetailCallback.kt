/*
 * Declares one callback that receives a CouponDetailFragment when it is invoked.
 */
package app.coupon.detail

import coupon.detail.CouponDetailFragment

interface CouponDetailCallback {
    fun onResult(event: CouponDetailFragment)
}
