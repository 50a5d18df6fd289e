package events

import android.app.NotificationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.databinding.DetailHeaderBinding
import app.databinding.SummaryBinding
import app.eventdetail.EventDetailFragment
import app.events.injection.TicketListFragment
import app.injection.events.TicketSuccessFragment
import app.map.cluster.EventListFragment
import com.obrevik.budapest13.R
import com.obrevik.events.notification.NotificationWorker
import com.obrevik.user.UserModule
import eventticket.EventTicketListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.LoginState
import testing.Program
import ticket.buy.TicketBuyWebViewFragment
import ticket.data.TicketDatabaseHolder
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkSpec
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The event screens reached from the program's start (the Events and Tickets tabs, the module's
 * routes), against the stand-in ticket shop with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {
    private companion object {
        const val TAG = "UPCOMING_EVENT_NOTIFICATION_WORK_TAG"
    }

    private val program = Program().also { it.signIn("fan") }
    private val externalId get() = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).user.externalId

    /** The reminders that my tickets scheduled go with the test. */
    @After
    fun cancelReminders() {
        WorkManager.getInstance(program.app).cancelAllWork().result.get()
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun openDetail(programId: Int): EventDetailFragment {
        program.open("/event/$programId")
        val detail = program.shown<EventDetailFragment>()
        program.awaitUntil { detail.binding.eventNumber.text.isNotEmpty() }
        return detail
    }

    private fun openMyTickets(): List<SummaryBinding> {
        program.openTab(R.string.menuItemTickets)
        val rows = program.shown<TicketListFragment>().binding.ticketListHolder
        program.awaitUntil { rows.childCount == 2 }
        return rows.rows().map { SummaryBinding.bind(it) }
    }

    @Test
    fun theEventsTabListsTheShopsEventsAndSearchNarrowsThem() {
        program.openTab(R.string.menuItemEvents)
        val list = program.shown<EventListFragment>().binding
        val names = { list.eventListHolder.rows().map { DetailHeaderBinding.bind(it).priceText.text.toString() } }
        program.awaitUntil { list.eventListHolder.adapter!!.itemCount == 3 && names().isNotEmpty() }
        assertEquals(3, list.eventListHolder.adapter!!.itemCount)
        assertEquals("Summer Jazz Night", names().first())

        list.search.setText("folk")
        list.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        program.awaitUntil { list.eventListHolder.adapter!!.itemCount == 1 }
        assertEquals(listOf("Danube Folk Festival"), names())
    }

    @Test
    fun theDetailShowsTheProgramItsSessionsAndItsGallery() {
        val detail = openDetail(12)

        assertEquals("Danube Folk Festival", detail.binding.programName.text.toString())
        assertEquals("1", detail.binding.eventNumber.text.toString())
        assertEquals(2, detail.binding.programGallery.adapter!!.count)
    }

    @Test
    fun buyingOpensTheShopForTheUserAndItsSuccessPageTheSuccessScreen() {
        val detail = openDetail(11)
        program.awaitUntil { detail.binding.listEvents.childCount > 0 }
        detail.binding.listEvents.getChildAt(0).findViewById<View>(R.id.titleText).performClick()
        program.idle()
        val webView = program.shown<TicketBuyWebViewFragment>().binding.webView
        program.awaitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://tickets.townapp.example/program/11/101/?clientext_id=$externalId",
            shadowOf(webView).lastLoadedUrl.substringBefore("&lang="))

        shadowOf(webView).webViewClient.onPageFinished(webView, "https://tickets.townapp.example/order_confirmation/success")
        program.idle()
        program.shown<TicketSuccessFragment>()
    }

    @Test
    fun myTicketsGroupTheShopsTicketsByEventAndStoreThem() {
        val groups = openMyTickets()

        assertEquals(listOf("Summer Jazz Night" to "2", "Danube Folk Festival" to "1"),
            groups.map { it.priceText.text.toString() to it.venueText.text.toString() })
        val stored = TicketDatabaseHolder(program.app).getTicketDao().observeUserTicketsSince(0, externalId).blockingGet()
        assertEquals(3, stored.size)
    }

    @Test
    fun aTicketShowsItsBarcodesWithoutCode128ForANonAsciiCode() {
        openMyTickets().first().container.performClick()
        program.idle()
        val list = program.shown<EventTicketListFragment>().binding.list
        program.awaitUntil { list.adapter?.itemCount == 2 && list.childCount > 0 }
        val rows = (0 until 2).map { list.scrollToPosition(it); program.idle(); list.findViewHolderForAdapterPosition(it)!!.itemView }

        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.barcodeTypeCode128).visibility })
        assertEquals("4500", rows[0].findViewById<TextView>(R.id.price).text.toString())
        assertNotNull(rows[1].findViewById<ImageView>(R.id.barCodeImageView).drawable)
    }

    @Test
    fun myTicketsScheduleRemindersForTheirEventsThatShowTheNotification() {
        openMyTickets()
        val db = WorkManagerImpl.getInstance(program.app).workDatabase
        val work = Executors.newSingleThreadExecutor().submit<List<WorkSpec>> {
            WorkManager.getInstance(program.app).getWorkInfosByTag(TAG).get().map { db.workSpecDao().getWorkSpec(it.id.toString())!! }
        }.get()
        assertTrue(work.map { it.input.getInt("EVENT_ID", 0) }.containsAll(listOf(101, 102)))

        val jazz = work.first { it.input.getInt("EVENT_ID", 0) == 101 }
        val params = WorkerParameters(UUID.fromString(jazz.id), jazz.input, listOf(TAG), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerImpl.getInstance(program.app).workTaskExecutor,
            WorkerFactory.getDefaultWorkerFactory(), unused(), unused())
        assertEquals(ListenableWorker.Result.success(), NotificationWorker(program.app, params).doWork())
        assertNotNull(shadowOf(program.app.getSystemService(NotificationManager::class.java)).getNotification(101))
    }
}
