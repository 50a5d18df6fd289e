package weather.injection

import android.content.Context
import app.navigation3.NavigationMarker
import com.obrevik.weather.WeatherModule

/**
 Holds the weather module, its navigator and the context.
 */
class WeatherModuleDependencies(
    private val weatherModule: WeatherModule,
    private val weatherModuleNavigator: NavigationMarker,
    private val context: Context,
)
