package teldetec

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.obrevik.budapest13.R
import com.obrevik.smartcity.ui.MainActivity
import com.obrevik.teldetec.widget.presentation.TeldeTecWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import billing.setters.MetroStationListFragment
import testing.Program
import ticket.ui.TicketStartFragment

/** The home-screen widget shows the ticket that the app stored for it, while that ticket is usable; its buttons open the program. */
@RunWith(RobolectricTestRunner::class)
class TicketWidgetTest {
    private val program = Program()
    private val context: Context = program.app

    private fun storeTicket(name: String, endsInMillis: Long, metro: Boolean) {
        val end = System.currentTimeMillis() + endsInMillis
        context.getSharedPreferences("nmfr_ticket_widget_product_preferences_name", Context.MODE_PRIVATE).edit()
            .putString("nmfr_ticket_widget_product_purchase_id", "purchase-1")
            .putString("nmfr_ticket_widget_product_token_id", "token-1")
            .putString("nmfr_ticket_widget_product_product_name", name)
            .putString("nmfr_ticket_widget_product_validity_end_type", "END_OF_DAY")
            .putLong("nmfr_ticket_widget_product_validity_end", end)
            .putLong("nmfr_ticket_widget_product_usability_end", end)
            .putString("nmfr_ticket_widget_product_product_status", "VALID")
            .putBoolean("nmfr_ticket_widget_product_is_metro_stations", metro)
            .commit()
    }

    private fun placeWidget(): View {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(TeldeTecWidgetProvider::class.java, R.layout.teldetec_widget)
        return widgets.getViewFor(id)
    }

    @Test
    fun showsTheStoredValidTicketWithItsButtons() {
        storeTicket("Budapest 24-hour ticket", 3_600_000, metro = true)
        val widget = placeWidget()

        val name = widget.findViewById<TextView>(R.id.teldetecWidgetProductName)
        assertEquals(View.VISIBLE, name.visibility)
        assertEquals("Budapest 24-hour ticket", name.text.toString())
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.teldetecWidgetValidity).visibility)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.teldetecWidgetScanner).visibility)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.teldetecWidgetMetroStations).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.teldetecWidgetSetup).visibility)
    }

    @Test
    fun anExpiredTicketLeavesTheWidgetInItsSetupState() {
        storeTicket("Budapest single ticket", -60_000, metro = false)
        val widget = placeWidget()

        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.teldetecWidgetSetup).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.teldetecWidgetProductName).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.teldetecWidgetScanner).visibility)
    }

    @Test
    fun theMetroButtonOpensTheStationListInTheRunningProgram() {
        program.signIn("rider")
        storeTicket("Budapest 24-hour ticket", 3_600_000, metro = true)
        placeWidget().findViewById<View>(R.id.teldetecWidgetMetroStations).performClick()
        program.idle()

        val tap = shadowOf(program.app).nextStartedActivity
        program.controller.newIntent(tap)
        program.idle()
        val stations = program.shown<MetroStationListFragment>().binding.metroStationListRecyclerView
        repeat(10) { if (stations.childCount == 0) program.idle() }

        assertEquals("purchase-1", program.shown<MetroStationListFragment>().requireArguments().getString("widgetPayload"))
        assertEquals(2, stations.childCount)
    }

    @Test
    fun aTapOnTheSetupStateOpensTheTransportTicketsInTheRunningProgram() {
        placeWidget().performClick()
        program.idle()

        val tap = shadowOf(program.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        program.controller.newIntent(tap)
        program.shown<TicketStartFragment>()
    }
}
