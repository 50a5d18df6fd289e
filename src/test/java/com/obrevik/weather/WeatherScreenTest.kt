package com.obrevik.weather

import android.widget.TextView
import app.config.WeatherModuleConfig
import app.ui.MenuItemEntry
import com.obrevik.budapest13.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import weather.presentation.WeatherPresenter.WeatherState

/** The weather screen, reached through the module's navigator, against the stand-in weather API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeatherScreenTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val navigator = RouterDispatcherWeatherModuleNavigator(host)

    private fun open(configuration: WeatherModule.Configuration): WeatherModule {
        val module = WeatherModule(navigator, OkHttpClient(), host.applicationContext, configuration)
        module.refresh()
        host.modules += module
        navigator.weather()
        return module
    }

    private fun text(id: Int) = host.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCurrentWeatherOfTheConfiguredCityInMetricUnits() {
        open(WeatherModuleConfig(MenuItemEntry(R.string.menuItemWeather, 1, null)))
        host.awaitUntil { text(R.id.value).isNotEmpty() }

        // The stand-in answers for Budapest, the city nearest to the configured point.
        assertEquals("21", text(R.id.value))
        assertEquals("°C", text(R.id.unitInfo))
        assertEquals("Few clouds", text(R.id.description))
        assertEquals("Budapest", text(R.id.city))
        assertEquals("Pressure: 1016 hPa", text(R.id.preasure))
        assertEquals("Humidity: 58%", text(R.id.humidity))
        // 4.2 m/s is 15.1 km/h.
        assertEquals("Wind: 15.1 km/h", text(R.id.wind))
        val icon = RuntimeEnvironment.getApplication().resources.getIdentifier("weather_02d", "drawable", host.packageName)
        assertEquals(icon, org.robolectric.Shadows.shadowOf(host.findViewById<android.widget.ImageView>(R.id.image).drawable).createdFromResId)
    }

    @Test
    fun imperialUnitsShowFahrenheitAndMilesAnHour() {
        val metric = WeatherModuleConfig(null)
        open(object : WeatherModule.Configuration by metric {
            override val network = weather.model.UnitSystem.IMPERIAL
        })
        host.awaitUntil { text(R.id.value).isNotEmpty() }

        // 21.4 °C is 70.52 °F; 4.2 m/s is 9.4 mph, shown without conversion.
        assertEquals("71", text(R.id.value))
        assertEquals("°F", text(R.id.unitInfo))
        assertEquals("Wind: 9.4 mph", text(R.id.wind))
    }

    @Test
    fun aPointOffTheGlobeIsRefusedAndTheScreenShowsNoWeather() {
        val metric = WeatherModuleConfig(null)
        open(object : WeatherModule.Configuration by metric {
            override val location = WeatherModule.Configuration.Location(R.string.cityName, 120.0 to 19.0)
        })
        val fragment = host.supportFragmentManager.findFragmentByTag("/weather") as app.weather.WeatherFragment
        var state: WeatherState? = null
        val subscription = fragment.presenter.state.subscribe { state = it }
        host.awaitUntil { state is WeatherState.Error }
        subscription.dispose()

        assertEquals("", text(R.id.value))
    }
}
