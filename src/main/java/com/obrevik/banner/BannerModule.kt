/*
 * Sets up the banner feature. The constructor builds a dependency component from the context,
 * router, four navigators, configuration, user service and HTTP client, passing the module itself
 * into the navigation dependencies. Calling refresh publishes this module as the companion
 * instance and adds the component's navigator to the dashboard when one was given. It registers no
 * routes, since its action map is empty. The configuration carries a section, optional paging,
 * sort and size values, and the server base URL.
 */
package com.obrevik.banner

import android.content.Context
import app.banner.BannerComponent
import app.banner.BannerConfigHolder
import app.banner.BannerDependencies
import app.banner.BannerFeatureModule
import app.banner.BannerNetworkModule
import app.banner.NavigationDependencies
import app.navigation3.ArticleNavigator as ArticleModuleNavigator
import app.navigation3.CouponNavigator as CouponModuleNavigator
import app.navigation3.PlaceItemNavigator as PlacesModuleNavigator
import app.navigation3.TabNavigator as TabbedFrameModuleNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuProvider
import app.ui.Navigator

class BannerModule(
    context: Context,
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    router: Navigator,
    private val dashboard: DashboardItems?,
    configuration: Configuration,
    lanlaToModuleNavigator: TabbedFrameModuleNavigator,
    articleModuleNavigator: ArticleModuleNavigator,
    quasaZoNavigator: CouponModuleNavigator,
    placesModuleNavigator: PlacesModuleNavigator,
) :
    MenuProvider {
    companion object InstanceHolder {
        /**
         * Unset until refresh runs on some instance, so reading it earlier throws
         * UninitializedPropertyAccessException; each refresh overwrites it with the latest module.
         */
        lateinit var instance: BannerModule
    }

    private val moduleName: String = BannerModule::class.java.simpleName

    /**
     * Built while this object is still being constructed; the same configuration, user service and
     * client feed both the network module and the feature module.
     */
    private val component: BannerDependencies = BannerComponent
        .newBuilder()
        .setDataModule(
            NavigationDependencies(
                context,
                this,
                router,
                lanlaToModuleNavigator,
                articleModuleNavigator,
                quasaZoNavigator,
                placesModuleNavigator,
            )
        )
        .setBannerModuleSource(BannerConfigHolder(configuration))
        .setNetworkModule(BannerNetworkModule(configuration, userService, okHttpClient))
        .setAuthModule(BannerFeatureModule(configuration, userService, okHttpClient))
        .build()

    override val title: String get() = moduleName
    override val actions: Map<String, () -> BaseAppBarFragment> get() = emptyMap()
    override fun refresh() {
        instance = this
        // Nothing is added when no dashboard was supplied.
        dashboard?.add(component.dependencies.navigator)
    }

    interface Configuration {
        val section: String
        val pageSize: Int?
        val sortOrder: Int?
        val maxItems: Int?
        val isEnabled: Boolean
        val serverBaseUrl: String
    }
}
