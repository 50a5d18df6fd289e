package weather.domain

import android.content.Context
import app.ui.getSelectedLocale
import com.obrevik.weather.R
import com.obrevik.weather.WeatherModule
import com.obrevik.weather.network.dto.WeatherDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import kotlin.math.roundToInt
import weather.injection.WeatherDataSource
import weather.model.WeatherResult

/**
 * Loads the current weather of the configured city, in the configured units and the app's
 * language.
 */
class WeatherInteractor(
    private val dataSource: WeatherDataSource,
    private val configuration: WeatherModule.Configuration,
    private val context: Context
) {

    fun getWeather(): Single<WeatherResult> {
        val (latitude, longitude) = configuration.location.coordinates
        return dataSource.getCurrentWeather(
            context.getString(R.string.weather_app_id),
            configuration.network.name.lowercase(),
            latitude,
            longitude,
            getSelectedLocale().language
        )
            .subscribeOn(Schedulers.io())
            .map { it.toWeatherResult() }
    }

    /**
     * The first weather entry gives description and icon; sunrise and sunset come in seconds.
     */
    private fun WeatherDto.toWeatherResult() = WeatherResult(
        description = weather.first().description,
        icon = weather.first().icon,
        temperature = main.temp.roundToInt(),
        pressure = main.pressure.roundToInt(),
        humidity = main.humidity.roundToInt(),
        windSpeed = wind.speed,
        sunrise = Date(sys.sunrise * 1000),
        sunset = Date(sys.sunset * 1000),
        city = name
    )
}
