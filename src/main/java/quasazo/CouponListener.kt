/*
 * Callback contract with three handlers, each taking a different coupon fragment, for request,
 * result and failure.
 */
package quasazo

import app.injection.coupon.CouponRequestFormFragment
import app.injection.coupon.RequestCompletedFragment
import app.injection.coupon.RequestTcFragment

interface CouponListener {
    fun onRequest(f: RequestCompletedFragment)
    fun onResult(f: RequestTcFragment)
    fun onFailure(f: CouponRequestFormFragment)
}
