/*
 * Dagger binding that answers requests for CouponRepository with CouponRepositoryImpl, which
 * Dagger must itself be able to supply.
 */
package coupon.di

import app.coupon5.CouponRepository
import app.coupon5.CouponRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
object CouponListModule {

    @JvmStatic
    @Provides
    fun provideCouponListInteractor(defaultCouponListInteractor: CouponRepositoryImpl): CouponRepository {
        return defaultCouponListInteractor
    }

}
