/*
 * Holds a coupon validation service and two navigators as public properties: a
 * CouponCodesNavigator and an AccountNavigator, aliased as UserModuleNavigator. The
 * CouponValidatorModule stays private.
 */
package app.coupon.validator

import app.coupon.service.CouponValidationService
import app.navigation3.CouponCodesNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import com.obrevik.couponvalidator.CouponValidatorModule

class CouponValidatorNavigationDependencies(
    private val couponValidatorModule: CouponValidatorModule,
    val userService: CouponValidationService,
    val couponValidatorModuleNavigator: CouponCodesNavigator,
    val userModuleNavigator: UserModuleNavigator,
)
