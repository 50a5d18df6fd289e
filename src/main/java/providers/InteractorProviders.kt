/*
 * Exposes CouponValidatorImpl to callers that ask for the CouponValidator interface.
 */
package providers

import app.coupon7.CouponValidator
import app.coupon7.CouponValidatorImpl

object InteractorProviders {
    @JvmStatic
    fun provideInteractor(interactor: CouponValidatorImpl): CouponValidator = interactor
}
