/*
 * Adapts the app's Navigator to the weather screen contract, so opening weather clears the stack
 * and shows /weather.
 */
package com.obrevik.weather

import androidx.annotation.Keep
import app.ui.Navigator
import app.navigation3.NavigationMarker
import weather.injection.WeatherScreenNavigator

@Keep
class RouterDispatcherWeatherModuleNavigator(
    private val router: Navigator,
) : NavigationMarker, WeatherScreenNavigator {
    override fun weather() = router.resetStack("/weather")
}
