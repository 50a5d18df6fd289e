package weather.injection

import android.content.Context
import app.navigation3.NavigationMarker
import com.obrevik.weather.WeatherModule

/**
 Holds the weather module, its navigator and the context.
 */
class WeatherModuleDependencies(
    private val weatherModule: WeatherModule,
    val weatherModuleNavigator: NavigationMarker,
    val context: Context,
)
