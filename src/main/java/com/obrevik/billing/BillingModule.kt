/*
 * Wires the billing feature into the host app: the constructor arguments go to a component
 * builder, the built component injects the BillingService into this object, and the object then
 * acts as a MenuProvider whose actions map billing route strings to fragment factories. Property
 * initializers and the init block run in declaration order, so the component exists before inject
 * is called. The static instance is only set by refresh, so getInstance must not be used before
 * the host has called refresh at least once.
 */
package com.obrevik.billing

import android.annotation.SuppressLint
import android.content.Context
import app.billing.BillingService
import billing2.BillingDetailsFragment
import app.billing.ui.BillingListFragment
import ixmenix.IxmeNixFragment
import app.coupon.service.CouponValidationService
import app.billing.injection.BillingComponent
import app.billing.injection.BillingConfigHolder
import app.billing.injection.BillingNavigatorRegistry
import app.billing.injection.BillingNetworkModule
import app.billing.injection.BillingComponent2
import javax.inject.Inject
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import billing.ui.BillingScannerFragment
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuItem2
import app.ui.MenuProvider

@Suppress("LongParameterList")
class BillingModule(
    userService: CouponValidationService,
    okHttpClient: OkHttpClient,
    applicationContext: Context,
    private val dashboard: DashboardItems?,
    configuration: BillingConfiguration,
    billingModuleNavigator: BillingNavigator,
    userModuleNavigator: AccountNavigator,
    lanlaToModuleNavigator: TabNavigator,
) : MenuProvider {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: BillingModule

        /**
         * Reading the lateinit field throws UninitializedPropertyAccessException until refresh has
         * assigned it.
         */
        fun getInstance() = instance
    }

    private val moduleName = javaClass.simpleName

    interface BillingConfiguration {
        val serverBaseUrl: String
        val isTestMode: Boolean
        val appVersion: String
    }

    /**
     * Built during construction, with this passed into BillingNavigatorRegistry before
     * injectedBillingService has been set; configuration is handed to two of the module objects.
     */
    val component: BillingComponent =
        BillingComponent2.builder()
            .appModule(BillingConfigHolder(configuration))
            .networkModule(
                BillingNavigatorRegistry(
                    userService,
                    this,
                    billingModuleNavigator,
                    userModuleNavigator,
                    lanlaToModuleNavigator,
                ),
            )
            .contextModule(
                BillingNetworkModule(
                    applicationContext,
                    userService,
                    configuration,
                    okHttpClient,
                ),
            )
            .build()

    // Set by component.inject(this) in init.
    @Inject
    lateinit var injectedBillingService: BillingService

    fun getBillingService(): BillingService = injectedBillingService

    init {
        component.inject(this)
    }

    override val title: String get() = moduleName

    /**
     * Every call reassigns the static instance and calls dashboard add again with fresh card
     * dependencies; with a null dashboard only the instance is updated.
     */
    override fun refresh() {
        instance = this
        dashboard?.add(component.billingListModule.getCityCardDependencies())
    }

    override val items: List<MenuItem2> get() = emptyList()

    /**
     * A new map is built on each read, and each lambda creates a new fragment when invoked; the
     * keys are the same route strings that RouterDispatcherBillingModuleNavigator dispatches.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() =
        mapOf(
            "/billing" to { BillingListFragment() },
            "/billing/details" to { BillingDetailsFragment() },
            "/billing/qr" to { IxmeNixFragment() },
            "/billing/scan_billing_info_qr_code" to { BillingScannerFragment() },
        )
}
