/*
 * Provides the traffic page as a MenuProvider whose single route, /traffic, creates a new
 * TrafficMapFragment. The TrafficComponent is built during construction from a holder of this
 * module and its configuration, and refresh stores the module in the companion's instance.
 */
package com.obrevik.traffic

import app.traffic.injection.TrafficComponent
import app.traffic.injection.TrafficComponents
import app.traffic.TrafficConfigHolder
import app.traffic.map.TrafficMapFragment
import app.ui.BaseAppBarFragment
import app.ui.MenuItem
import app.ui.MenuProvider

/**
 * [MenuProvider] for traffic page.
 */
class TrafficModule(
    private val configuration: TrafficModule.TrafficModuleConfiguration
) : MenuProvider {
    /**
     * Supplies the optional map-layer menu item plus center coordinates and a zoom level.
     */
    interface TrafficModuleConfiguration {
        fun getMapLayer(): MenuItem?
        fun getCenterLatitude(): Double
        fun getCenterLongitude(): Double
        fun getZoomLevel(): Float
    }

    /**
     * Set by refresh; reading it earlier throws because the lateinit is unset.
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
            TrafficConfigHolder(
                this,
                configuration
            )
        ).build()

    override fun refresh() {
        instance = this
    }

    override val title: String get() = tag
    /**
     * Calls getMapLayer on every read; a null result yields an empty list, so no menu item
     * appears.
     */
    override val items: List<MenuItem> get() = listOfNotNull(configuration.getMapLayer())
    override val actions: Map<String, () -> BaseAppBarFragment> get() = mapOf(
        "/traffic" to { TrafficMapFragment() }
    )
}
