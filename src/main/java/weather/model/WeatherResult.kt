package weather.model

import java.util.Date

/**
 * The current weather as the screen shows it.
 */
data class WeatherResult(
    val description: String,
    val icon: String,
    val temperature: Int,
    val pressure: Int,
    val humidity: Int,
    val windSpeed: Double,
    val sunrise: Date,
    val sunset: Date,
    val city: String
)
