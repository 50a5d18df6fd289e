package com.obrevik.pollution

import app.events.factory.PollutionComponentBuilder
import app.pollution.PollutionComponentProvider
import app.pollution.PollutionModuleWrapper
import app.pollution.PollutionNetworkModule
import app.pollution.ui.PollutionFragment
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import okhttp3.OkHttpClient

class PollutionModule(
    okHttpClient: OkHttpClient,
    private val configuration: PollutionConfiguration
) : MenuProvider {

    private val simpleName = PollutionModule::class.java.simpleName

    /**
     * The component is built during construction, so the wrapper gets this module before its
     * remaining fields are set.
     */
    val client: PollutionComponentProvider = PollutionComponentBuilder.builder()
        .module(PollutionModuleWrapper(this, configuration))
        .networkModule(PollutionNetworkModule(okHttpClient))
        .build()

    override fun getTitle(): String? = simpleName

    override fun getItems(): List<MenuItem2>? =
        listOf(configuration.module)

    /**
     * The key must match the path the navigator passes to resetStack; each call creates a new
     * fragment.
     */
    override fun getActions(): Map<String, () -> BaseAppBarFragment> =
        mapOf("/pollution" to { PollutionFragment() })

    // Registers this module as the shared instance.
    override fun refresh() {
        instance = this
    }

    interface PollutionConfiguration {
        val module: MenuItem2
        val stationId: Int
    }

    companion object {
        /**
         * Holds no value until refresh() runs; getInstance() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: PollutionModule

        fun getInstance() = instance
    }
}
