package teldetec

import android.appwidget.AppWidgetManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obrevik.budapest13.R
import com.obrevik.smartcity.ui.MainActivity
import com.obrevik.teldetec.widget.presentation.TeldeTecWidgetProvider
import elnotor.ui.ElnoTorFragment
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import billing.setters.MetroStationListFragment
import testing.Program
import ticket.ui.TicketStartFragment

/**
 * The home-screen widget, placed before, shows the ticket that the app's details screen took over to
 * this device, while that ticket is usable; its buttons open the program.
 */
@RunWith(RobolectricTestRunner::class)
class TicketWidgetTest {
    private val program = Program()
    private val tickets = StandInTickets(program.signIn("rider"))
    private val widgets = shadowOf(AppWidgetManager.getInstance(program.app))
    private val widgetId = widgets.createWidget(TeldeTecWidgetProvider::class.java, R.layout.teldetec_widget)

    private fun widget(id: Int): View = widgets.getViewFor(widgetId).findViewById(id)

    /** Opens the ticket's details, as My tickets does, and moves it to this device there. */
    private fun movedHere(purchaseId: String) {
        program.open("/ticket/details", Bundle().apply { putParcelable("ARGUMENT_PURCHASED_PRODUCT", tickets.held(purchaseId)) })
        val details = program.shown<ElnoTorFragment>().binding
        program.awaitUntil { details.moveProductButton.visibility == View.VISIBLE }
        details.moveProductButton.performClick()
        program.awaitUntil { details.qrCode.visibility == View.VISIBLE }
        program.idle()
    }

    @Test
    fun showsTheTicketMovedToThisDeviceWithItsButtons() {
        assertEquals(View.VISIBLE, widget(R.id.teldetecWidgetSetup).visibility)
        movedHere(tickets.bought("P-SINGLE"))

        val name = widget(R.id.teldetecWidgetProductName) as TextView
        assertEquals(View.VISIBLE, name.visibility)
        assertEquals("Single ticket", name.text.toString())
        assertEquals(View.VISIBLE, widget(R.id.teldetecWidgetValidity).visibility)
        assertEquals(View.VISIBLE, widget(R.id.teldetecWidgetScanner).visibility)
        assertEquals(View.VISIBLE, widget(R.id.teldetecWidgetMetroStations).visibility)
        assertEquals(View.GONE, widget(R.id.teldetecWidgetSetup).visibility)
    }

    @Test
    fun aTicketWhoseUseHasEndedTakesTheWidgetBackToItsSetupState() {
        movedHere(tickets.bought("P-SINGLE"))
        assertEquals(View.VISIBLE, widget(R.id.teldetecWidgetProductName).visibility)

        // A day ticket bought forty days ago, moved here while it was valid: the stand-in's clock is set back to that day meanwhile
        program.moveStandInClock(-40L * 24 * 3600)
        try {
            movedHere(tickets.bought("P-DAY", Instant.now().minus(40, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()))
        } finally {
            program.moveStandInClock(40L * 24 * 3600)
        }

        assertEquals(View.VISIBLE, widget(R.id.teldetecWidgetSetup).visibility)
        assertEquals(View.GONE, widget(R.id.teldetecWidgetProductName).visibility)
        assertEquals(View.GONE, widget(R.id.teldetecWidgetScanner).visibility)
    }

    @Test
    fun theMetroButtonOpensTheStationListInTheRunningProgram() {
        val purchaseId = tickets.bought("P-SINGLE")
        movedHere(purchaseId)
        widget(R.id.teldetecWidgetMetroStations).performClick()
        program.idle()

        val tap = shadowOf(program.app).nextStartedActivity
        program.controller.newIntent(tap)
        program.idle()
        val stations = program.shown<MetroStationListFragment>().binding.metroStationListRecyclerView
        repeat(10) { if (stations.childCount == 0) program.idle() }

        assertEquals(purchaseId, program.shown<MetroStationListFragment>().requireArguments().getString("widgetPayload"))
        assertEquals(2, stations.childCount)
    }

    @Test
    fun aTapOnTheSetupStateOpensTheTransportTicketsInTheRunningProgram() {
        widgets.getViewFor(widgetId).performClick()
        program.idle()

        val tap = shadowOf(program.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, program.app.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        program.controller.newIntent(tap)
        program.shown<TicketStartFragment>()
    }
}
