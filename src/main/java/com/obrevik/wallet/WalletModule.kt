/*
 * Plugs the wallet feature into the app's menu system: it lists the configured menu item, maps the
 * "/wallet" route to a new WalletFragment, and builds a WalletEntryPoint from the configuration,
 * navigator and item repository at construction. Calling refresh stores this module as the
 * companion's instance, which requireInstance returns.
 */
package com.obrevik.wallet

import app.navigation3.WalletNavigator as LanlaToModuleNavigator
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.WalletItemRepository
import app.wallet2.WalletFragment
import wallet2.WalletConfigHolder
import wallet2.WalletEntryPoint
import wallet2.WalletEntryPointBuilder
import wallet2.WalletModuleComponent

class WalletModule(
    walletModuleNavigator: LanlaToModuleNavigator?,
    private val configuration: WalletModule.Configuration,
    wallet: WalletItemRepository,
) : MenuProvider {

    interface ComponentBuilder

    interface Configuration {
        val module: MenuItem2?
    }

    override val title = javaClass.simpleName
    /**
     * The list is empty when the configuration has no module item.
     */
    override val items: List<MenuItem2>
        get() = listOfNotNull(configuration.module)

    /**
     * Built eagerly in the constructor; a null navigator throws NullPointerException here.
     */
    val component: WalletEntryPoint = WalletEntryPointBuilder.builder()
        .configHolder(WalletConfigHolder(configuration))
        .module(
            WalletModuleComponent(
                this,
                walletModuleNavigator!!,
                wallet
            )
        )
        .build()

    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/wallet" to { WalletFragment() }
        )


    override fun refresh() {
        instance = this
    }

    companion object {
        @Suppress("LateinitUsage")
        private lateinit var instance: WalletModule

        /**
         * Calling this before any refresh throws UninitializedPropertyAccessException, and a later
         * refresh on another module replaces the stored instance.
         */
        fun requireInstance(): WalletModule {
            return instance
        }
    }
}
