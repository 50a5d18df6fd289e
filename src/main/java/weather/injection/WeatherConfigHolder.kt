package weather.injection

import com.obrevik.weather.WeatherModule

/**
 Holds the weather module configuration.
 */
class WeatherConfigHolder(val configuration: WeatherModule.Configuration)
