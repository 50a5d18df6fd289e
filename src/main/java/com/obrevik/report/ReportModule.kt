/*
 * Builds the report feature's dependency graph and exposes its screens and menu entries to the
 * host through MenuProvider. Constructing the object runs init, which hands the configuration, the
 * HTTP client, the coupon validation service and the three navigators to four holder modules, then
 * builds ReportComponent from them. The actions table maps route patterns to fragment factories.
 * refresh() publishes this module through the companion's instance.
 */
package com.obrevik.report

import app.coupon.service.CouponValidationService
import app.map.cluster2.ReportListFragment
import app.navigation3.AccountNavigator
import app.navigation3.ReportNavigator
import app.navigation3.TabNavigator
import app.report.ui.ReportDetailsFragment
import app.ui.BaseAppBarFragment
import app.ui.MenuItem
import app.ui.MenuProvider
import hw.ReportComponent
import hw.ReportConfigHolder
import hw.ReportModuleComponent
import hw.ReportNavigationHolder
import hw.ReportNetworkModule
import hw.ReportNetworkProvider
import okhttp3.OkHttpClient
import report.finish.ReportingFinishFragment
import report.finish.ReportingFragment

class ReportModule(
    userService: CouponValidationService,
    okHttpClient: OkHttpClient,
    private val configuration: ReportModuleConfiguration,
    reportModuleNavigator: ReportNavigator,
    userModuleNavigator: AccountNavigator,
    lanlaToModuleNavigator: TabNavigator,
) : MenuProvider {
    companion object {
        /**
         * Assigned only by refresh(); reading it before the first refresh() throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ReportModule
    }
    /**
     * Simple class name of the module, returned as the menu title.
     */
    private val tag = this.javaClass.simpleName

    val component: ReportComponent
    init {
        component = ReportModuleComponent.newBuilder()
            .networkModule(
                ReportConfigHolder(configuration)
            )
            .appModule(
                ReportNavigationHolder(this, userService, reportModuleNavigator, userModuleNavigator, lanlaToModuleNavigator)
            )
            .coreModule(
                ReportNetworkModule(configuration, okHttpClient, userService)
            )
            .reportModule(
                ReportNetworkProvider(configuration, userService, okHttpClient)
            )
            .build()
    }

    interface ReportModuleConfiguration {
        fun getStartTab(): MenuItem?
        fun getDefaultLatitude(): Double
        fun getDefaultLongitude(): Double
        fun isDebugMode(): Boolean
        fun getZoomLevel(): Float
        fun getMaxPhotos(): Int
        fun isOfflineEnabled(): Boolean
        fun getServerBaseUrl(): String
        fun getLanguage(): String
        fun getTimeoutSeconds(): Int
        fun isLoggingEnabled(): Boolean
    }

    /**
     * A new map is built on every read, and each value is a factory that creates a fresh fragment
     * per call. Two patterns lead to ReportDetailsFragment: one with the named groups reportId and
     * isPublic, and one with reportId only.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/report_list" to { ReportListFragment() },
            "/report/details/(?<reportId>.*)/(?<isPublic>.*)" to { ReportDetailsFragment() },
            "/report" to { ReportingFragment() },
            "/report/finish" to { ReportingFinishFragment() },
            "/report/details/(?<reportId>.*)" to { ReportDetailsFragment() },
        )


    override fun refresh() {
        instance = this
    }

    override val title: String get() = tag

    /**
     * Empty when getStartTab() returns null, otherwise exactly one item.
     */
    override val items: List<MenuItem> get() = listOfNotNull(configuration.getStartTab())
}
