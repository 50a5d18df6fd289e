package com.obrevik.weather

import android.widget.TextView
import app.config.WeatherModuleConfig
import app.weather.WeatherFragment
import com.obrevik.budapest13.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Program
import weather.presentation.WeatherPresenter.WeatherState

/** The weather screen, reached from the program's start through the City group's Weather tab, against the stand-in weather API. */
@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    private val program = Program()

    /** A build whose weather module is configured otherwise: its module in the place of the program's. */
    private fun configure(configuration: WeatherModule.Configuration) =
        WeatherModule(RouterDispatcherWeatherModuleNavigator(program.activity.router), OkHttpClient(), program.app, configuration).refresh()

    private fun open(): WeatherFragment {
        program.openTab(R.string.menuItemWeather)
        // The tab's page becomes the shown one once the pager has moved to it.
        return program.shown<WeatherFragment>().also { program.awaitUntil { it.isResumed } }
    }

    private fun text(id: Int) = program.shown<WeatherFragment>().requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCurrentWeatherOfTheConfiguredCityInMetricUnits() {
        val screen = open()
        program.awaitUntil { text(R.id.value).isNotEmpty() }

        // The stand-in answers for Budapest, the city nearest to the configured point.
        assertEquals("21", text(R.id.value))
        assertEquals("°C", text(R.id.unitInfo))
        assertEquals("Few clouds", text(R.id.description))
        assertEquals("Budapest", text(R.id.city))
        assertEquals("Pressure: 1016 hPa", text(R.id.preasure))
        assertEquals("Humidity: 58%", text(R.id.humidity))
        // 4.2 m/s is 15.1 km/h.
        assertEquals("Wind: 15.1 km/h", text(R.id.wind))
        // Budapest's sunrise and sunset at the stand-in (seconds since 1970), on the device's clock.
        val clock = SimpleDateFormat("hh:mm aa", Locale.US)
        assertEquals(clock.format(Date(1718506800L * 1000)), text(R.id.sunRise))
        assertEquals(clock.format(Date(1718564400L * 1000)), text(R.id.sunSet))
        val icon = program.app.resources.getIdentifier("weather_02d", "drawable", program.app.packageName)
        assertEquals(icon, shadowOf(screen.binding.image.drawable).createdFromResId)
    }

    @Test
    fun imperialUnitsShowFahrenheitAndMilesAnHour() {
        configure(object : WeatherModule.Configuration by WeatherModuleConfig(null) {
            override val network = weather.model.UnitSystem.IMPERIAL
        })
        open()
        program.awaitUntil { text(R.id.value).isNotEmpty() }

        // 21.4 °C is 70.52 °F; 4.2 m/s is 9.4 mph, shown without conversion.
        assertEquals("71", text(R.id.value))
        assertEquals("°F", text(R.id.unitInfo))
        assertEquals("Wind: 9.4 mph", text(R.id.wind))
    }

    @Test
    fun aPointOffTheGlobeIsRefusedAndTheScreenShowsNoWeather() {
        configure(object : WeatherModule.Configuration by WeatherModuleConfig(null) {
            override val location = WeatherModule.Configuration.Location(R.string.cityName, 120.0 to 19.0)
        })
        val screen = open()
        var state: WeatherState? = null
        val subscription = screen.presenter.state.subscribe { state = it }
        program.awaitUntil { state is WeatherState.Error }
        subscription.dispose()

        assertEquals("", text(R.id.value))
        assertFalse(screen.binding.refresher.isRefreshing)
    }
}
