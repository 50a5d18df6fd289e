package weather.injection

import com.obrevik.weather.WeatherModule

/**
 * Exposes injection into WeatherModule and the navigator for weather screens.
 */
interface WeatherComponent {

    fun inject(module: WeatherModule)

    fun getNavigator(): WeatherScreenNavigator
}
