/*
 * Exposes a CouponUsageRepository as a CouponUsageDataSource by returning the same instance.
 */
package payment3

import coupon.usage.CouponUsageDataSource
import coupon.usage.CouponUsageRepository

object PaymentInteractors {
    @JvmStatic
    fun toInteractor(interactor: CouponUsageRepository): CouponUsageDataSource = interactor
}
