package com.obrevik.traffic

import app.traffic.injection.TrafficComponent
import app.traffic.injection.TrafficComponents
import app.traffic.injection.TrafficModuleProvider
import app.traffic.map.TrafficMapFragment
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider

/**
 * [MenuProvider] for traffic page.
 */
class TrafficModule(
    private val configuration: TrafficModule.TrafficModuleConfiguration
) : MenuProvider {
    /**
     * Supplies the map layer menu entry and the initial map centre and zoom.
     */
    interface TrafficModuleConfiguration {
        fun getMapLayer(): MenuItem2
        fun getCenterLatitude(): Double
        fun getCenterLongitude(): Double
        fun getZoomLevel(): Float
    }

    /**
     * Set by register; reading it earlier throws because the lateinit is unset.
     */
    companion object TrafficModuleCompanion {
        lateinit var instance: TrafficModule
            private set
    }

    private val tag: String = javaClass.simpleName

    /**
     * [TrafficComponent] for dependency injection.
     */
    val component: TrafficComponent = TrafficComponents.builder()
        .trafficModuleProvider(
            TrafficModuleProvider(
                this,
                configuration
            )
        ).build()

    override fun register() {
        instance = this
    }

    override fun getTitle(): String = tag
    /**
     * Exactly one menu entry, the configured map layer, is exposed.
     */
    override fun getItems(): List<MenuItem2> = listOf(configuration.getMapLayer())
    /**
     * Must match the path that RouterDispatcherTrafficModuleNavigator.traffic resets to.
     */
    override fun getActions(): Map<String, () -> BaseAppBarFragment> = mapOf(
        "/traffic" to { TrafficMapFragment() }
    )
}
