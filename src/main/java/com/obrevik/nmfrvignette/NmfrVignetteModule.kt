/*
 * Builds the vignette feature's dependency graph from services and navigators supplied by the
 * host, and exposes the feature to the app shell as a MenuProvider with a menu item, a title and a
 * table of routes mapped to fragment factories. The component is created and injected into this
 * instance during construction. refresh() then publishes the instance through the companion so
 * that code without a reference can reach it. Because instance is lateinit, reading it before any
 * refresh() call throws UninitializedPropertyAccessException.
 */
package com.obrevik.nmfrvignette

import app.component.VignetteComponentBuilder as DaggerVignetteComponent
import app.component.VignetteApiProvider
import app.component.VignetteComponent
import app.component.VignetteModuleDependencies
import app.coupon.service.CouponValidationService
import app.navigation3.BillingNavigator
import app.navigation3.VehicleNavigator
import app.navigation3.VignetteNavigator
import app.navigation3.TabNavigator
import app.navigation3.AccountNavigator
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.lannebex.ValidVignetteListFragment
import app.vignette.start.VignetteStartFragment
import app.vignette.purchase.SuccessfulPurchaseFragment
import app.vignette.typelist.TypeListFragment
import app.injection.field.UnsuccessfulPurchaseFragment
import billing.di.VignettePurchaseSummaryFragment
import com.obrevik.billing.BillingModule
import okhttp3.OkHttpClient
import vignette.ui.VignetteDetailsFragment
import elsaza.ElsaZaFragment
import vehicle.api.VehicleService
import app.billing.BillingService

class NmfrVignetteModule(
    okHttpClient: OkHttpClient,
    private val configuration: Configuration2,
    billingConfiguration: BillingModule.BillingConfiguration,
    userService: CouponValidationService,
    userModuleNavigator: AccountNavigator,
    vignetteModuleNavigator: VignetteNavigator,
    billingService: BillingService,
    billingModuleNavigator: BillingNavigator,
    vehicleModuleNavigator: VehicleNavigator,
    vehicleService: VehicleService,
    lanlaToModuleNavigator: TabNavigator
) : MenuProvider {

    /**
     * Re-reads configuration.getFeature() on every access: a null feature gives an empty list, and
     * a present one gives a one-element list.
     */
    override val items: List<MenuItem2>
        get() = listOfNotNull(configuration.getFeature())

    /**
     * Taken from the runtime class, so it reads "NmfrVignetteModule" for this final class.
     */
    override val title: String = javaClass.simpleName

    /**
     * Built eagerly while the object is being constructed. The dependencies get all the navigators
     * and services, while the API provider gets only the coupon service, the configuration and the
     * OkHttpClient.
     */
    val component: VignetteComponent = DaggerVignetteComponent
        .builder()
        .dependencies(
            VignetteModuleDependencies(
                userService,
                userModuleNavigator,
                configuration,
                billingConfiguration,
                vignetteModuleNavigator,
                billingService,
                billingModuleNavigator,
                vehicleModuleNavigator,
                vehicleService,
                lanlaToModuleNavigator
            )
        )
        .apiProvider(
            VignetteApiProvider(
                userService,
                configuration,
                okHttpClient
            )
        )
        .build()

    init {
        // Initializers run in source order, so this block must stay below the component
        // declaration, or component would still be null here.
        component.inject(this)
    }

    /**
     * Host-supplied settings passed to both the dependency set and the API provider.
     */
    interface Configuration2 {
        fun getFeature(): MenuItem2?
        fun getFeatureNames(): List<String>
        fun getApiKey(): String
        fun getServerBaseUrl(): String
    }

    /**
     * Rebuilt on each access. Values are lambdas, so a fragment is created only when its route is
     * invoked, and each invocation yields a new fragment. Keys must match the strings the
     * navigator dispatches exactly.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/vignette/start" to { VignetteStartFragment() },
            "/vignette/type" to {TypeListFragment()},
            "/vignette/summary" to {VignettePurchaseSummaryFragment()},
            "/vignette/payment" to {ElsaZaFragment()},
            "/vignette/failedpayment" to {UnsuccessfulPurchaseFragment()},
            "/vignette/successfulpayment" to { SuccessfulPurchaseFragment() },
            "/vignette/details" to {VignetteDetailsFragment()},
            "vignette/invalid" to {ValidVignetteListFragment()}
        )

    /**
     * Each call overwrites the shared instance, so the module refreshed last is the one that
     * instance returns.
     */
    override fun refresh() {
        instance = this
    }

    companion object {
        // Set to the active module when it is registered through refresh().
        lateinit var instance: NmfrVignetteModule
    }
}
