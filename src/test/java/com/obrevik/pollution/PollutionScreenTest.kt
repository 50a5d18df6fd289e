package com.obrevik.pollution

import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.children
import app.pollution.ui.PollutionFragment
import com.obrevik.budapest13.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt
import pollution3.PollutionPresenter.UiModel
import testing.Program

/** The air quality screen, reached from the program's start through the City group's Air quality tab, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class PollutionScreenTest {
    private val program = Program()

    /** A build whose air quality module is configured for another station: its module in the place of the program's. */
    private fun configure(station: Int) = PollutionModule(OkHttpClient(), object : PollutionModule.PollutionConfiguration {
        override val module = null
        override val stationId = station
    }).refresh()

    private fun openPollution(): PollutionFragment {
        program.openTab(R.string.menuItemPollution)
        // The tab's page becomes the shown one once the pager has moved to it.
        return program.shown<PollutionFragment>().also { program.awaitUntil { it.isResumed } }
    }

    /** The values grid once the station's cards are in. */
    private fun PollutionFragment.grid(): GridLayout =
        binding.valuesGrid.also { program.awaitUntil { it.childCount > 0 } }

    private fun GridLayout.cards(): List<List<String>> = children.map { card ->
        listOf(R.id.label, R.id.value, R.id.level).map { card.findViewById<TextView>(it).text.toString() }
    }.toList()

    @Test
    fun showsTheConfiguredStationsValuesAgainstTheirLimits() {
        val screen = openPollution()
        val cards = screen.grid().cards()

        assertEquals("Budapest Kosztolányi tér", screen.binding.stationText.text.toString())
        assertEquals(false, screen.binding.dateText.text.isNullOrEmpty())
        // SO2 was not measured ("-"), so it has no card; CO has no limits of its own and uses the
        // default ones.
        assertEquals(
            listOf(
                listOf("Nitrogen dioxide", "38.4", "Excellent"),
                listOf("PM10", "22.0", "Good"),
                listOf("Ozone", "61.2", "Good"),
                listOf("Carbon monoxide", "412.5", "Excellent"),
            ),
            cards
        )
    }

    @Test
    fun levelsAndBarsFollowTheComponentsLimits() {
        configure(12)
        val grid = openPollution().grid()

        val cards = grid.cards()
        assertEquals(listOf("Nitrogen dioxide", "112.0", "Fair"), cards[0])
        assertEquals(listOf("PM10", "95.0", "Polluted"), cards[1])
        val maxBar = program.app.resources.getDimension(R.dimen.maxBarWidth).toInt()
        // NO2 limits end at 150, 200: the scale is 300, so 112 fills 37%.
        assertEquals((maxBar * 0.37).roundToInt(), grid.getChildAt(0).findViewById<View>(R.id.bar).layoutParams.width)
    }

    @Test
    fun anUnknownStationEndsTheLoadingWithoutValues() {
        configure(999)
        val screen = openPollution()
        var state: UiModel? = null
        val subscription = screen.presenter.state.subscribe { state = it }
        program.awaitUntil { state is UiModel.Failed }
        subscription.dispose()

        assertEquals(0, screen.binding.valuesGrid.childCount)
        assertEquals(false, screen.binding.root.isRefreshing)
        assertEquals(View.VISIBLE, screen.binding.root.visibility)
    }
}
