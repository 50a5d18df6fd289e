package app.coupon.detail

import coupon.detail.CouponDetailEvent

/**
 * Receives the outcome of a coupon detail operation as a single event.
 */
interface CouponDetailCallback {
    fun onResult(event: CouponDetailEvent)
}
