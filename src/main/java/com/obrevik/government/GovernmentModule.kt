/*
 * Menu provider and dependency root for the government feature. It exposes an optional menu item
 * and maps two routes to the service list and place details fragments. At construction it builds a
 * GovernmentComponent from the configuration, navigator, user service and HTTP client. refresh
 * publishes this module as the shared instance, and other code can then reach the component
 * through it.
 */
package com.obrevik.government

import app.ui.BaseAppBarFragment
import core.MenuItem
import app.ui.MenuProvider
import app.government.GovernmentComponent
import app.government.GovernmentConfigHolder
import app.government.GovernmentDependencies
import app.government.GovernmentFeatureProvider
import app.government.GovernmentModuleComponent
import app.government.GovernmentNetworkModule
import app.navigation3.PlaceNavigator
import okhttp3.OkHttpClient
import app.di.presenters.PlaceDetailsFragment
import government.servicelist.ui.GovernmentServiceListFragment
import app.coupon.service.CouponValidationService

class GovernmentModule(
    governmentModuleNavigator: PlaceNavigator?,
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    private val configuration: GovernmentConfiguration
) : MenuProvider {

    interface GovernmentConfiguration {
        val feature: MenuItem?
        val serverBaseUrl: String
        val defaultLatitude: Double
        val defaultLongitude: Double
    }

    override val title: String = javaClass.simpleName

    /**
     * listOfNotNull leaves the menu empty when the configuration has no feature item.
     */
    override val items: List<MenuItem>
        get() = listOfNotNull(configuration.feature)

    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/government" to { GovernmentServiceListFragment() },
            "/government/details" to { PlaceDetailsFragment() }
        )

    override fun refresh() {
        instance = this
    }

    /**
     * Built during construction, and the navigator is force-unwrapped here, so passing a null
     * navigator throws when the module is created.
     */
    private val component = GovernmentComponent.builder()
        .appModule(GovernmentConfigHolder(configuration))
        .userModule(GovernmentModuleComponent(this, governmentModuleNavigator!!, userService))
        .networkModule(GovernmentNetworkModule(userService, okHttpClient))
        .authModule(GovernmentFeatureProvider(configuration, userService, okHttpClient))
        .build()

    fun getComponent(): GovernmentDependencies {
        return component
    }

    companion object {
        lateinit var instance: GovernmentModule
            private set
    }
}
