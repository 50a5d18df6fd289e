/*
 * Builds the weather feature's dependency graph from a navigator, HTTP client, app context and
 * configuration, and exposes the feature to the app menu under the /weather route. The component
 * is created once, during construction. refresh injects into this object and then publishes it
 * through the companion's instance, so it must run before instance is read.
 */
package com.obrevik.weather

import android.content.Context
import app.ui.BaseAppBarFragment
import app.ui.MenuItem
import app.ui.MenuProvider
import app.events.factory.DaggerWeatherComponent
import weather.injection.WeatherComponent
import weather.injection.WeatherConfigHolder
import weather.injection.WeatherModuleDependencies
import weather.injection.WeatherNetworkModule
import app.navigation3.NavigationMarker
import okhttp3.OkHttpClient
import app.weather.WeatherFragment
import weather.model.UnitSystem

class WeatherModule(
    weatherModuleNavigator: NavigationMarker?,
    okHttpClient: OkHttpClient,
    applicationContext: Context,
    private val configuration: Configuration
) : MenuProvider {

    private val tag: String = WeatherModule::class.java.simpleName

    /**
     * The navigator must be non-null; a null value throws NullPointerException here, while the
     * module is still being constructed.
     */
    val component: WeatherComponent = DaggerWeatherComponent
        .builder()
        .configurationModule(WeatherConfigHolder(configuration))
        .navigatorModule(WeatherModuleDependencies(this, weatherModuleNavigator!!, applicationContext))
        .networkModule(WeatherNetworkModule(okHttpClient))
        .build()

    override val title: String
        get() = tag

    /**
     * When configuration.module is null, this yields an empty list rather than a list holding
     * null.
     */
    override val items: List<MenuItem>
        get() = listOfNotNull(configuration.module)

    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf("/weather" to { WeatherFragment() })

    override fun refresh() {
        component.inject(this)
        instance = this
    }

    interface Configuration {

        val module: MenuItem?

        val network: UnitSystem

        val location: Location

        data class Location(
            val nameResourceId: Int,
            val coordinates: Pair<Double, Double>
        )
    }

    companion object {

        /**
         * Only refresh assigns this; reading it before refresh has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: WeatherModule
            private set
    }
}
