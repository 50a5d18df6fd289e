/*
 * Plugs the coupon validator into the app as a MenuProvider. It offers at most one menu item from
 * its configuration, uses its class name as its title, and maps three route paths to fragment
 * factories. Construction builds the dependency component once from the given service, HTTP
 * client, configuration and navigators. refresh stores this object in the companion's instance.
 */
package com.obrevik.couponvalidator

import app.coupon.validator.CouponValidatorConfigurationHolder
import app.coupon.validator.CouponValidatorDependencies
import app.coupon.validator.CouponValidatorNavigationDependencies
import app.coupon.validator.CouponValidatorNetworkModule
import app.coupon.validator.ServiceComponent
import app.navigation3.AccountNavigator
import app.navigation3.CouponCodesNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider

class CouponValidatorModule(userService: CouponValidationService, okHttpClient: OkHttpClient,
        private val configuration: ModuleConfiguration,
        couponValidatorModuleNavigator: CouponCodesNavigator, userModuleNavigator: AccountNavigator) :
        MenuProvider {

    interface ModuleConfiguration {

        val module: MenuItem2?

        val serverBaseUrl: String
    }

    override fun refresh() {
        Companion.instance = this
    }

    /**
     * Empty when configuration.module is null.
     */
    override val items: List<MenuItem2>
        get() = listOfNotNull(configuration.module)

    val component: CouponValidatorDependencies

    private val moduleName = CouponValidatorModule::class.java.simpleName

    override val title: String
        get() = moduleName

    /**
     * These keys are the same paths that RouterDispatcherCouponValidatorModuleNavigator hands to
     * its router, so the two must stay in step.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
                "/couponvalidator/list" to CouponListFactory,
                "/couponvalidator/reader" to CouponReaderFactory,
                "/couponvalidator/stats" to CouponStatsFactory)

    init {
        component = ServiceComponent.builder()
                .ignoreModule(CouponValidatorConfigurationHolder(configuration))
                .setCoreComponent(
                        CouponValidatorNavigationDependencies(
                                this,
                                userService,
                                couponValidatorModuleNavigator,
                                userModuleNavigator
                        )
                )
                .setServiceModule(CouponValidatorNetworkModule(userService, configuration, okHttpClient))
                .build()
    }

    companion object {
        /**
         * Because this is lateinit, reading it before any refresh call has run throws
         * UninitializedPropertyAccessException; a later refresh on another module replaces it.
         */
        lateinit var instance: CouponValidatorModule
    }
}
