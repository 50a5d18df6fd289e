package com.obrevik.weather

import androidx.annotation.Keep
import core.Navigator
import app.navigation3.NavigationMarker

@Keep
class RouterDispatcherWeatherModuleNavigator(
    private val router: Navigator,
) : NavigationMarker {
    /**
     * Replaces the whole navigation stack with the weather route, so back navigation does not
     * return to earlier screens.
     */
    override fun weather() = router.resetStack("/weather")
}
