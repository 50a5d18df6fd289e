/*
 * Declares injection into the weather module and fragment, and access to the screen navigator.
 */
package weather.injection

import app.weather.WeatherFragment
import com.obrevik.weather.WeatherModule

interface WeatherComponent {

    fun inject(module: WeatherModule)

    fun inject(fragment: WeatherFragment)

    fun getNavigator(): WeatherScreenNavigator
}
