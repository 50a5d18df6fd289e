package brineren

import am.TicketListFragment
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.injectors.TicketWalletFragment
import app.injection.dl.BraneFenDetailsFragment
import app.navigation.RoutePattern
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ticket.buy.TicketBuyWebViewFragment
import app.ui.BaseAppBarFragment
import app.ui.MenuItemEntry
import app.ui.Navigator
import app.ui.binding5.CheckoutBinding
import app.ui.binding5.HeaderBinding
import app.ui.binding5.ListItemBinding
import app.ui.binding5.SummaryBinding
import brineren.wiring.alt.BraneFenListFragment
import com.google.android.material.chip.Chip
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.RouterDispatcherEventsModuleNavigator
import com.obrevik.budapest13.R
import com.obrevik.smartcity.moduleconfig.BrineRenModuleConfiguration
import com.obrevik.weather.ScreenHost
import events.detail.EventDetailFragment
import events.ui.EventsTop10Fragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executors
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.SignedInUser
import java.lang.reflect.Proxy
import app.di.injectors.TicketListFragment as StemXTicketFragment
import ticket2.TicketListFragment as EventTicketListFragment

/**
 * The event ticket screens reached through the BrineRen module's routes and its navigator, as the
 * module assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventTicketScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("fan")

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The url router's part: the first route pattern that matches, its named groups as arguments. */
    private val router = object : Navigator {
        override fun resolveScreen(url: String): BaseAppBarFragment = module.actions.entries.firstNotNullOf { (pattern, screen) ->
            (RoutePattern(pattern).match(url) as? RoutePattern.MatchResult.Matched)?.let { match ->
                screen().apply { arguments = Bundle().apply { match.parameters.forEach { (k, v) -> putString(k, v) } } }
            }
        }

        override fun dispatch(url: String, data: Bundle?) {
            val screen = resolveScreen(url).apply { data?.let { requireArguments().putAll(it) } }
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen, url).commitNow()
        }

        override fun normalizeUrl(url: String) = url
        override fun dispatchForResult(url: String, data: Bundle?, requestCode: Int) = dispatch(url, data)
        override fun resetStack(url: String, data: Bundle?) = dispatch(url, data)
        override fun replace(url: String, data: Bundle?) = dispatch(url, data)
        override fun resetTabStack(url: String, data: Bundle?) = dispatch(url, data)
        override fun navigateUp() {}
        override fun backUntil(url: String, data: Bundle?) = dispatch(url, data)
        override fun clearBackStack() {}
    }

    /** The lead's start issue gives the app its WorkManager initialiser; here the test starts one. */
    @Before
    fun startWorkManager() = WorkManager.initialize(host, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())

    /** The reminders that my tickets scheduled go with the test, so later tests start without them. */
    @After
    fun stopWorkManager() {
        WorkManager.getInstance(host).cancelAllWork().result.get()
        WorkManager.getInstance(host).pruneWork().result.get()
        WorkManagerImpl.setDelegate(null)
    }

    private val events = RouterDispatcherEventsModuleNavigator(router)
    private val module: BrineRenModule = BrineRenModule(
        OkHttpClient(), users, host.applicationContext,
        BrineRenModuleConfiguration(null, null, null, MenuItemEntry(R.string.menuItemStemXTickets, 1, null), MenuItemEntry(R.string.menuItemNFT, 2, null)),
        null, null, events, noOp<AccountNavigator>(), noOp<TabNavigator>(),
    ).also { it.refresh() }

    private inline fun <reified T> screen(): T = host.supportFragmentManager.findFragmentById(android.R.id.content) as T

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun theNftListShowsTheUsersNftTicketsNewestFirstAndOpensOne() {
        events.nftList()
        val rows = screen<BraneFenListFragment>().binding.ticketListHolder
        val names = { rows.rows().map { ListItemBinding.bind(it).senaryText.text.toString() } }
        host.awaitUntil { names().size == 2 }
        assertEquals(listOf("Retro Rave", "Neon Nights"), names())

        ListItemBinding.bind(rows.getChildAt(0)).contentView.performClick()
        val details = screen<BraneFenDetailsFragment>()
        host.awaitUntil { details.binding.summaryText.text.isNotEmpty() }
        assertEquals(listOf("Retro Rave", "Second Mint"), listOf(details.binding.hintText.text.toString(), details.binding.summaryText.text.toString()))
    }

    @Test
    fun theStemXWalletGroupsTheUsersTicketsByEventAndOpensTheEventsTickets() {
        events.stemXTicketList()
        val holder = screen<TicketWalletFragment>().binding.ticketListHolder
        val names = { (0 until holder.childCount).map { holder.getChildAt(it).findViewById<TextView>(R.id.categoryText).text.toString() } }
        host.awaitUntil { holder.childCount == 3 }
        assertEquals(listOf("Winter Ball", "Winter Ball", "Summer Gala"), names())

        holder.getChildAt(0).findViewById<android.view.View>(R.id.rootLayout).performClick()
        assertEquals(2, screen<StemXTicketFragment>().binding.viewPager.adapter!!.count)
    }

    @Test
    fun theTop10ListShowsTheShopsToplistAndFiltersByCategory() {
        events.top10()
        val top10 = screen<EventsTop10Fragment>()
        val names = { top10.binding.eventListHolder.rows().map { CheckoutBinding.bind(it).priceView.text.toString() } }
        host.awaitUntil { names().size == 3 }
        assertEquals(listOf("Opera Gala", "Jazz by the River", "Hamlet"), names())

        val chips = top10.binding.filterChipGroup
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Theatre" }.performClick()
        host.awaitUntil { names().size == 1 }
        assertEquals(listOf("Hamlet"), names())
    }

    @Test
    fun anEventsDetailsOfferItsDatesAndBuyingOpensTheShopForTheUser() {
        events.eventsDetail(202)
        val details = screen<EventDetailFragment>()
        host.awaitUntil { details.binding.listEvents.childCount == 1 }
        assertEquals("Jazz by the River", details.binding.titleText.text.toString())

        HeaderBinding.bind(details.binding.listEvents.getChildAt(0)).titleView.performClick()
        val shop = screen<TicketBuyWebViewFragment>()
        host.awaitUntil { shadowOf(shop.binding.webView).lastLoadedUrl != null }
        assertEquals("https://tickets.example/program/202/302/?clientext_id=u", shadowOf(shop.binding.webView).lastLoadedUrl.substringBefore("&lang="))
    }

    @Test
    fun myTicketsGroupTheShopsTicketsOfTheUserByEvent() {
        events.ticketList()
        val rows = screen<TicketListFragment>().binding.ticketListHolder
        val groups = { rows.rows().map { SummaryBinding.bind(it) } }
        host.awaitUntil { groups().size == 2 }
        assertEquals(listOf("Opera Gala" to "2", "Hamlet" to "1"), groups().map { it.titleText.text.toString() to it.valueText.text.toString() })

        groups().first().rootLayout.performClick()
        assertEquals(2, screen<EventTicketListFragment>().binding.recyclerView.adapter!!.itemCount)
    }
}
