/*
 * Dagger module that binds CouponRepository to CouponRepositoryImpl, so anything injecting the
 * interface receives that implementation.
 */
package quasazo

import app.coupon.repository.CouponRepository
import app.coupon.repository.CouponRepositoryImpl
import dagger.Module
import dagger.Provides

@Module()
object QuasaZo2 {
    @Provides
    @JvmStatic
    fun provideCouponRequest(defaultCouponRequestInteractor: CouponRepositoryImpl): CouponRepository = defaultCouponRequestInteractor
}
