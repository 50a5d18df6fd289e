/*
 * Keeps a DynamicMenuModule and a CouponValidationService, both passed in at construction, as
 * private fields.
 */
package app.di

import app.coupon.service.CouponValidationService
import com.obrevik.smartcity.di.modules.DynamicMenuModule

class DynamicMenuCoordinator(
    private val dynamicMenuModule: DynamicMenuModule,
    private val userService: CouponValidationService,
)
