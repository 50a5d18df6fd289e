/*
 * Exposes a tabbed menu section to the app as a MenuProvider and builds its injection component
 * from the constructor's configuration, HTTP client, coupon service, navigators and menu state
 * holder. The component is assembled while the object is being constructed, and it is handed the
 * module through bindModule before construction ends. refresh publishes the object through the
 * companion's instance field, and actions routes both tabbed path patterns to a new
 * LanlaToFragment.
 */
package com.obrevik.lanlato

import app.coupon.service.CouponValidationService
import app.injection.Components
import app.injection.SessionModule
import app.injection.LanlaToComponent
import app.injection.LanlaToConfigHolder
import app.injection.LanlaToModuleProvider
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.BaseAppBarFragment
import app.ui.MenuEntry
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.StateHolder
import javax.inject.Inject
import okhttp3.OkHttpClient
import selection.PairSource
import lanlato.LanlaToFragment

class LanlaToModule(
    configuration: LanlaToModule.LanlaToModuleConfiguration,
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    lanlaToModuleNavigator: TabNavigator,
    userModuleNavigator: AccountNavigator,
    menuPresenter: StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>
) : MenuProvider {
    interface LanlaToModuleConfiguration {
        val groupTextId: String

        val firstMenuItemId: Int?

        val defaultGroupId: Int?
    }

    companion object LanlaToModuleCompanion {
        /**
         * Set by refresh; reading it before any refresh has run throws, because the lateinit is
         * still unset.
         */
        lateinit var instance: LanlaToModule
    }

    @Inject
    lateinit var injectedBadgeService: PairSource

    private val tag: String = javaClass.simpleName

    val component: LanlaToComponent = Components.builder()
            .setLanlaToModule(LanlaToConfigHolder(configuration))
        .setAppModule(
            LanlaToModuleProvider(
                this,
                userService,
                lanlaToModuleNavigator,
                userModuleNavigator,
                    menuPresenter
            )
        )
        .setPresenterModule(SessionModule(configuration, userService, okHttpClient))
        .build()
        .also {
            it.bindModule(this)
        }

    /**
     * Reads the lateinit injectedBadgeService, so it throws until that field has been set.
     */
    val badge: PairSource
        get() = injectedBadgeService

    override fun refresh() {
        instance = this
    }

    override val title: String get() = tag
    override val items: List<MenuItem2> get() = super.items
    /**
     * A new map is built on each read and each factory returns a fresh fragment; the navigator
     * builds paths such as /tabbed_frame/7 that these patterns capture.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() = mapOf(
        "/tabbed_frame/(?<groupTextId>.*)" to { LanlaToFragment() },
        "/tabbed_frame_by_item_id/(?<menuItemTextId>.*)" to { LanlaToFragment() }
    )
}
