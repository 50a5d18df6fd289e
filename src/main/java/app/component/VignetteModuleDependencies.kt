/*
 * Bundles the services, configurations and navigators that the vignette module takes from the host
 * app into one constructor, so they can be supplied together.
 */
package app.component

import app.billing.BillingService
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.TabNavigator
import app.navigation3.VehicleNavigator
import app.navigation3.VignetteNavigator
import com.obrevik.billing.BillingModule.BillingConfiguration
import com.obrevik.nmfrvignette.NmfrVignetteModule.Configuration2
import app.resources2.VignetteNavigator as NmfrVignetteModuleInternalNavigator
import vehicle.api.VehicleService

class VignetteModuleDependencies(
    val userService: CouponValidationService,
    val userModuleNavigator: AccountNavigator,
    val configuration: Configuration2,
    val billingConfiguration: BillingConfiguration,
    val vignetteModuleNavigator: VignetteNavigator,
    val billingService: BillingService,
    val billingModuleNavigator: BillingNavigator,
    val vehicleModuleNavigator: VehicleNavigator,
    val vehicleService: VehicleService,
    val lanlaToModuleNavigator: TabNavigator,
) {
    /**
     * This value is computed on every access rather than stored. The shared VignetteNavigator is
     * cast to the module's internal navigator type, so the object passed in must implement both
     * types, or each read throws ClassCastException.
     */
    val internalNavigator: NmfrVignetteModuleInternalNavigator
        get() = vignetteModuleNavigator as NmfrVignetteModuleInternalNavigator
}
