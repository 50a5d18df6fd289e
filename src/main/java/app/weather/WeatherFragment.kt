/*
 * Shows the current weather, driven by an injected presenter. onInitialized injects the presenter
 * and configuration. onCreate subscribes to the presenter's state stream and switches the loading
 * view and the pull-to-refresh spinner for each state. onViewCreated requests the first load and
 * wires the refresh gesture to reload again. renderWeather writes loaded results into the binding,
 * choosing units from the configuration's unit system.
 */
package app.weather

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.capitalize
import app.ui.createTimeFormat
import com.obrevik.weather.R
import com.obrevik.weather.WeatherModule
import com.obrevik.weather.databinding.FragmentWeatherBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import weather.model.UnitSystem
import weather.model.WeatherResult
import weather.presentation.WeatherPresenter
import weather.presentation.WeatherPresenter.WeatherState

class WeatherFragment : BaseAppBarFragment() {
    /**
     * Both lateinit fields are set only by the injection in onInitialized. Reading either one
     * before that throws.
     */
    lateinit var presenter: WeatherPresenter
    lateinit var configuration: WeatherModule.Configuration

    override val bindingInflater: (inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> FragmentWeatherBinding =
        FragmentWeatherBinding::inflate

    override val binding: FragmentWeatherBinding
        get() = viewBinding as FragmentWeatherBinding

    override fun onInitialized() {
        WeatherModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is handed to bindDisposable together with the fragment lifecycle.
        // States are moved to the main thread because every branch touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        WeatherState.Loading -> {
                            showLoading()
                            binding.refresher.isRefreshing = true
                        }
                        is WeatherState.Error -> {
                            // An error only stops both indicators; values rendered earlier stay on
                            // screen.
                            hideLoading()
                            binding.refresher.isRefreshing = false
                        }
                        is WeatherState.WeatherLoaded -> {
                            binding.refresher.isRefreshing = false
                            renderWeather(state.weatherResult)
                            hideLoading()
                        }
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh load is requested each time the view is created, and the swipe gesture below
        // repeats the same reload.
        presenter.reload()

        // Makes the image draw only within its view's outline shape.
        binding.image.clipToOutline = true
        binding.refresher.setOnRefreshListener {
            presenter.reload()
        }
        // The label depends only on configuration.network. METRIC picks the metric text, and any
        // other value picks the imperial one.
        binding.unitInfo.text = if (configuration.network == UnitSystem.METRIC) getString(R.string.weather_network_metric) else getString(R.string.weather_network_imperial)
    }

    @SuppressLint("DefaultLocale")
    private fun renderWeather(weather: WeatherResult) {
        binding.value.text = weather.temperature.toString()
        binding.description.text = weather.description.capitalize()
        // The city name comes from the configured location's string resource, not from the weather
        // result.
        binding.city.text = getString(configuration.location.nameResourceId)
        // createTimeFormat is called separately for sunrise and for sunset, giving each its own
        // formatter.
        binding.sunRise.text = createTimeFormat().format(weather.sunrise)
        binding.sunSet.text = createTimeFormat().format(weather.sunset)
        binding.humidity.text = getString(R.string.weather_humidity, weather.humidity)
        // In metric mode windSpeed is multiplied by 3.6 to go from metres per second to kilometres
        // per hour, so 5 gives 18. In imperial mode the raw value is shown.
        binding.wind.text = if (configuration.network == UnitSystem.METRIC) {
            val kmph = weather.windSpeed * 3.6
            getString(R.string.weather_wind_metric, kmph)
        } else {
            getString(R.string.weather_wind_imperial, weather.windSpeed)
        }
        binding.preasure.text = getString(R.string.weather_pressure, weather.pressure)

        // The drawable is found by name at runtime, so an icon value of rain resolves to
        // weather_rain in this package. getIdentifier returns 0 when no drawable has that name.
        val icon = resources.getIdentifier("weather_${weather.icon}", "drawable", requireContext().packageName)
        binding.image.setImageResource(icon)
    }
}
