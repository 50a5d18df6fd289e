/*
 * Stores the given CouponValidatorModule.ModuleConfiguration in a private property and exposes no
 * members.
 */
package app.coupon.validator

import com.obrevik.couponvalidator.CouponValidatorModule

class CouponValidatorConfigurationHolder(
    configuration: CouponValidatorModule.ModuleConfiguration
) {
    private val configuration: CouponValidatorModule.ModuleConfiguration = configuration
}
