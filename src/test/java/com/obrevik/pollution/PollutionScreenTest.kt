package com.obrevik.pollution

import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import app.config.PollutionConfig
import app.ui.MenuItemEntry
import com.obrevik.budapest13.R
import com.obrevik.weather.ScreenHost
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.roundToInt
import pollution3.PollutionPresenter.UiModel

/** The air quality screen, reached through the module's navigator, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollutionScreenTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

    private fun open(configuration: PollutionModule.PollutionConfiguration) {
        val module = PollutionModule(OkHttpClient(), configuration)
        module.refresh()
        host.modules += module
        RouterDispatcherPollutionModuleNavigator(host).pollution()
    }

    private fun cards(): List<List<String>> {
        val grid = host.findViewById<GridLayout>(R.id.valuesGrid)
        return (0 until grid.childCount).map { i ->
            val card = grid.getChildAt(i)
            listOf(R.id.label, R.id.value, R.id.level).map { card.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun showsTheConfiguredStationsValuesAgainstTheirLimits() {
        open(PollutionConfig(MenuItemEntry(R.string.menuItemPollution, 2, null)))
        host.awaitUntil { host.findViewById<GridLayout>(R.id.valuesGrid)?.childCount ?: 0 > 0 }

        assertEquals("Budapest Kosztolányi tér", host.findViewById<TextView>(R.id.stationText).text.toString())
        assertEquals(false, host.findViewById<TextView>(R.id.dateText).text.isNullOrEmpty())
        // SO2 was not measured ("-"), so it has no card; CO has no limits of its own and uses the
        // default ones.
        assertEquals(
            listOf(
                listOf("Nitrogen dioxide", "38.4", "Excellent"),
                listOf("PM10", "22.0", "Good"),
                listOf("Ozone", "61.2", "Good"),
                listOf("Carbon monoxide", "412.5", "Excellent"),
            ),
            cards()
        )
    }

    @Test
    fun levelsAndBarsFollowTheComponentsLimits() {
        open(object : PollutionModule.PollutionConfiguration {
            override val module = null
            override val stationId = 12
        })
        host.awaitUntil { host.findViewById<GridLayout>(R.id.valuesGrid)?.childCount ?: 0 > 0 }

        val cards = cards()
        assertEquals(listOf("Nitrogen dioxide", "112.0", "Fair"), cards[0])
        assertEquals(listOf("PM10", "95.0", "Polluted"), cards[1])
        val maxBar = host.resources.getDimension(R.dimen.maxBarWidth).toInt()
        // NO2 limits end at 150, 200: the scale is 300, so 112 fills 37%.
        assertEquals((maxBar * 0.37).roundToInt(), host.findViewById<GridLayout>(R.id.valuesGrid).getChildAt(0).findViewById<View>(R.id.bar).layoutParams.width)
    }

    @Test
    fun anUnknownStationEndsTheLoadingWithoutValues() {
        open(object : PollutionModule.PollutionConfiguration {
            override val module = null
            override val stationId = 999
        })
        val fragment = host.supportFragmentManager.findFragmentByTag("/pollution") as app.pollution.ui.PollutionFragment
        var state: UiModel? = null
        val subscription = fragment.presenter.state.subscribe { state = it }
        host.awaitUntil { state is UiModel.Failed }
        subscription.dispose()

        assertEquals(0, host.findViewById<GridLayout>(R.id.valuesGrid).childCount)
        assertEquals(false, fragment.binding.root.isRefreshing)
        assertEquals(View.VISIBLE, fragment.binding.root.visibility)
    }
}
