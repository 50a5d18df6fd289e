/*
 * Returns the given CouponRepository unchanged, typed as its supertype CouponDataSource.
 */
package dashboard.edit.domain

import coupon.CouponDataSource
import coupon.CouponRepository

object InteractorConverter {
    @JvmStatic
    fun toInteractor(interactor: CouponRepository): CouponDataSource {
        return interactor
    }
}
