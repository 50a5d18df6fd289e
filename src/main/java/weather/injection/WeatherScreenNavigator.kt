package weather.injection

/**
 * Opens the weather screen.
 */
interface WeatherScreenNavigator {
    fun weather()
}
