package weather.injection

import com.obrevik.weather.network.dto.WeatherDto
import io.reactivex.rxjava3.core.Single

/**
 * Source of the current weather, with the app's error handling applied.
 */
interface WeatherDataSource {
    fun getCurrentWeather(
        appId: String,
        units: String,
        latitude: Double,
        longitude: Double,
        locale: String
    ): Single<WeatherDto>
}
