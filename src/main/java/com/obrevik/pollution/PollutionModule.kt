/*
 * Plugs the pollution feature into the app's menu and routing: the constructor builds a component
 * from this module, its configuration and a network module over the given OkHttp client, and the
 * getters expose a title, an optional menu item and the "/pollution" route.
 */
package com.obrevik.pollution

import app.events.factory.PollutionComponentBuilder
import app.pollution.PollutionComponentProvider
import app.pollution.PollutionModuleWrapper
import app.pollution.PollutionNetworkModule
import app.pollution.ui.PollutionFragment
import app.ui.BaseAppBarFragment
import app.ui.MenuItem
import app.ui.MenuProvider
import okhttp3.OkHttpClient

class PollutionModule(
    okHttpClient: OkHttpClient,
    private val configuration: PollutionConfiguration
) : MenuProvider {

    private val simpleName = PollutionModule::class.java.simpleName

    val client: PollutionComponentProvider = PollutionComponentBuilder.builder()
        .module(PollutionModuleWrapper(this, configuration))
        .networkModule(PollutionNetworkModule(okHttpClient))
        .build()

    override val title: String get() = simpleName

    /**
     * Empty when configuration.module is null, otherwise a list holding that single item.
     */
    override val items: List<MenuItem> get() =
        listOfNotNull(configuration.module)

    override val actions: Map<String, () -> BaseAppBarFragment> get() =
        mapOf("/pollution" to { PollutionFragment() })

    // Registers this module as the shared instance.
    override fun refresh() {
        instance = this
    }

    interface PollutionConfiguration {
        val module: MenuItem?
        val stationId: Int
    }

    companion object {
        /**
         * Reading it through getInstance() before any refresh() call throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: PollutionModule

        fun getInstance() = instance
    }
}
