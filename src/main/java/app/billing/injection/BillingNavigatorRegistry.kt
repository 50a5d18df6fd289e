/*
 * Bundles a CouponValidationService, a BillingModule and three navigators into one holder. The
 * service and the billing and account navigators are public, while the module and tab navigator
 * stay private.
 */
package app.billing.injection

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.TabNavigator
import com.obrevik.billing.BillingModule

class BillingNavigatorRegistry(
    val userService: CouponValidationService,
    private val billingModule: BillingModule,
    val billingModuleNavigator: BillingNavigator,
    val userModuleNavigator: AccountNavigator,
    private val lanlaToModuleNavigator: TabNavigator
)
