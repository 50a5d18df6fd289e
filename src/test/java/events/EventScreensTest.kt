package events

import android.os.Bundle
import android.view.View
import app.config.EventsModuleConfig
import app.eventdetail.EventDetailFragment
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ticket3.Ticket
import app.ticket3.Tickets
import app.ui.MenuItemEntry
import app.ui.Navigator
import com.obrevik.events.EventsModule
import com.obrevik.events.R
import com.obrevik.events.RouterDispatcherEventModuleNavigator
import com.obrevik.weather.ScreenHost
import eventticket.EventTicketListFragment
import java.lang.reflect.Proxy
import java.util.Date
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInUser

/**
 * The event screens reached through the events module's routes, as the module assembler wires it,
 * against the stand-in ticket shop with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

    /** Routes as the url router does: a route pattern's named groups go into the screen's arguments. */
    private val router = object : Navigator by host {
        override fun resetStack(url: String, data: Bundle?) {
            val (pattern, screen) = module.actions.entries.first { Regex(it.key).matches(url) }
            val args = data ?: Bundle()
            val match = Regex(pattern).matchEntire(url)!!
            Regex("\\(\\?<(\\w+)>").findAll(pattern).forEach { args.putString(it.groupValues[1], match.groups[it.groupValues[1]]!!.value) }
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen().apply { arguments = args }, url).commitNow()
        }
        override fun dispatch(url: String, data: Bundle?) = resetStack(url, data)
    }

    private val navigator = RouterDispatcherEventModuleNavigator(router)

    @Suppress("UNCHECKED_CAST")
    private fun <T> nothing(type: Class<T>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } as T

    private val module: EventsModule = EventsModule(
        OkHttpClient(), SignedInUser("fan"), host.applicationContext,
        EventsModuleConfig::class.java.getConstructor(MenuItemEntry::class.java, MenuItemEntry::class.java).newInstance(null, null),
        null, null, navigator, null, nothing(AccountNavigator::class.java), nothing(TabNavigator::class.java)
    ).also { it.refresh(); host.modules += it }

    private inline fun <reified T> screen(url: String) = host.supportFragmentManager.findFragmentByTag(url) as T

    private fun openDetail(programId: Int): EventDetailFragment {
        navigator.eventItemDetail(programId)
        val detail = screen<EventDetailFragment>("/event/$programId")
        host.awaitUntil { detail.binding.listEvents.childCount > 0 }
        return detail
    }

    @Test
    fun theDetailShowsTheProgramAndSessionsTheShopHolds() {
        val detail = openDetail(12)

        assertEquals("Danube Folk Festival", detail.binding.programName.text.toString())
        assertEquals("1", detail.binding.eventNumber.text.toString())
    }

    @Test
    fun aTicketShowsItsBarcodeWithoutCode128ForANonAsciiCode() {
        val ticket = Ticket(1, 101, "Summer Jazz Night", "Budapest Arena", "4500.00", "Main hall", "A", "3", "12",
            Date(1909166400000L), "JAZZ-Ő-1", null, "u")
        navigator.eventTicketList(Tickets(listOf(ticket)), 1)
        val list = screen<EventTicketListFragment>("/events/event_tickets").binding.list
        host.awaitUntil { list.childCount == 1 }
        val row = list.getChildAt(0)

        assertEquals("4500", row.findViewById<android.widget.TextView>(R.id.price).text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.barcodeTypeQr, R.id.barcodeTypePdf417, R.id.barcodeTypeCode128).map { row.findViewById<View>(it).visibility })
        assertNotNull(row.findViewById<android.widget.ImageView>(R.id.barCodeImageView).drawable)
    }
}
