/*
 * Wires the events feature into the host app as a MenuProvider. The constructor builds the
 * dependency component from the configuration, HTTP client, coupon service, navigators and ticket
 * database provider, and passes the module itself in as a dependency. refresh() then initializes
 * that component, publishes the module as the companion instance, registers the dashboard
 * interactor and the notification channel and, when wallet tickets are enabled, starts listening
 * to the tickets presenter. Loaded ticket states become wallet entries and upcoming-event
 * reminders, while items and actions tell the host which menu entries to show and which fragment
 * each route opens.
 */
package com.obrevik.brineren

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.basket.ui.BasketFragment
import eventlist.EventBrowserFormFragment
import eventlist.EventsListFragment
import app.ui.BarcodeFormat
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import core.MenuItem
import app.ui.MenuProvider
import app.ui.NotificationChannels
import app.ui.WalletItemRepository
import events.detail.EventDetailFragment
import app.di.network.ConfigurationHolder
import app.di.network.EventsComponentBuilder
import app.di.network.EventsDependencies
import app.di.network.NetworkModule
import app.di.network.TicketDatabaseProvider
import app.events.list.EventsListFragment as EventsListScreenFragment
import ticket2.TicketListFragment as EventTicketListFragment
import app.events.featured.FeaturedListFragment
import app.navigation3.AccountNavigator
import app.navigation3.EventsNavigator
import app.navigation3.TabNavigator
import app.injection.dl.BraneFenDetailsFragment
import brineren.wiring.alt.BraneFenListFragment
import notification.UpcomingEventNotifier
import okhttp3.OkHttpClient
import app.ticket.buy.TicketBuyWebViewFragment
import res.R
import events.search.ui.EventsSearchFragment
import app.di.injectors.TicketListFragment as StemXTicketFragment
import app.di.injectors.TicketWalletFragment
import app.success.SuccessTicketFragment
import am.TicketListFragment
import app.tickets6.TicketsPresenter
import events.ui.EventsTop10Fragment as Top10ListFragment
import app.coupon.service.CouponValidationService
import app.tickets.EventTicketsViewFactory

class BrineRenModule(
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    private val applicationContext: Context,
    private val configuration: Configuration,
    private val dashboard: DashboardItems?,
    private val wallet: WalletItemRepository?,
    eventsModuleNavigator: EventsNavigator,
    userModuleNavigator: AccountNavigator,
    lanlaToModuleNavigator: TabNavigator,
) : MenuProvider {

    /**
     * Class simple name, also used as the key under which bindPresenter registers the wallet
     * refresh callback.
     */
    override val title: String = javaClass.simpleName

    /**
     * Built eagerly at construction, with this module passed into EventsDependencies before
     * refresh() has run; refresh() later calls initialize on it.
     */
    val component = EventsComponentBuilder.builder()
        .configurationHolder(ConfigurationHolder(configuration))
        .networkModule(NetworkModule(configuration, okHttpClient, userService))
        .eventsDependencies(
            EventsDependencies(
                applicationContext,
                this,
                userService,
                eventsModuleNavigator,
                userModuleNavigator,
                lanlaToModuleNavigator
            )
        )
        .ticketDatabaseProvider(TicketDatabaseProvider(applicationContext))
        .build()

    /**
     * Host-supplied settings: server endpoints and keys for the network module, barcode display
     * options, optional menu entries (a null entry is left out of items) and the wallet switch
     * checked in refresh().
     */
    interface Configuration {
        val baseUrl: String
        val apiKey: String
        val nftServerBaseUrl: String
        val nftServerApiKey: String
        val stemXServerBaseUrl: String
        val showBarcodeText: Boolean
        val defaultFormat: String
        val version: Int
        val barcodeTypes: List<BarcodeFormat>
        val showTicketsMenuItem: Int?
        val menuItemFeatured: MenuItem?
        val menuItemTop10: MenuItem?
        val menuItemTickets: MenuItem?
        val menuItemStemXTickets: MenuItem?
        val menuItemNft: MenuItem?
        val isWalletTicketsEnabled: Boolean

        val zipCodesFilter: List<String>?
        val citiesFilter: List<String>?
    }

    /**
     * Must be assigned before refresh() reaches bindPresenter, because both the wallet callback
     * and the state subscription read it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TicketsPresenter

    /**
     * Lets a wallet refresh reload the presenter, and delivers each presenter state to handleState
     * on the Android main thread.
     */
    private fun bindPresenter() {
        wallet?.addRefreshLambda(title) { presenter.reload() }
        presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::handleState)
    }

    /**
     * Reused buffer of wallet entries, cleared and rebuilt on each Loaded state.
     */
    private val walletItems = ArrayList<EventTicketsViewFactory>()

    /**
     * Only Loaded states have an effect; any other state leaves the wallet and the reminders as
     * they are.
     */
    private fun handleState(state: TicketsPresenter.TicketsState) {
        if (state is TicketsPresenter.TicketsState.Loaded) {

            val items = state.ticketsList
            // Previously scheduled reminders are cancelled first, so only events in the current
            // list keep one.
            UpcomingEventNotifier.cancelScheduledNotifications(applicationContext)
            walletItems.clear()
            // Event indexes are one-based: with three ticket lists the factories get eventIndex 1,
            // 2 and 3.
            items.forEachIndexed { index, ticketList ->
                val adapterItems = EventTicketsViewFactory(
                    tickets = ticketList,
                    eventIndex = index + 1,
                    presenter = presenter,
                    component
                )
                walletItems.add(adapterItems)
                // The first ticket of each list stands for the event: its eventDate sets the
                // reminder time and its eventId is the first argument, so a ticket without a date
                // gets no reminder.
                val ticket = ticketList.tickets[0]
                ticket.eventDate?.let {
                    val scheduledDate = ticket.eventId
                    UpcomingEventNotifier.scheduleNotification(
                        scheduledDate, it, applicationContext
                    )
                }
            }

            // The rebuilt list is handed over in one call; with no wallet, nothing receives it.
            wallet?.addAllItems(walletItems)
        }
    }

    override fun refresh() {
        // Runs before anything else in refresh() uses the component, including the loginModule
        // read below.
        component.initialize(this)

        // Reading instance before the first refresh() throws UninitializedPropertyAccessException.
        instance = this
        dashboard?.add(
            component.loginModule.getInteractor()
        )

        val name = applicationContext.getString(R.string.upcomingEventNotificationChannelName)
        val description = applicationContext.getString(R.string.upcomingEventNotificationChannelDescription)
        NotificationChannels.createChannel(
            applicationContext, UPCOMING_EVENT_NOTIFICATION_CHANNEL_ID, name, description
        )

        // Wallet tickets are opt-in; when disabled, the presenter is never read, so it need not be
        // assigned.
        if (configuration.isWalletTicketsEnabled) {
            bindPresenter()
        }
    }

    /**
     * Null entries are dropped, and the rest keep the order featured, top 10, tickets,
     * menuItemStemXTickets, NFT.
     */
    override val items: List<MenuItem>
        get() = listOfNotNull(
            configuration.menuItemFeatured,
            configuration.menuItemTop10,
            configuration.menuItemTickets,
            configuration.menuItemStemXTickets,
            configuration.menuItemNft
        )

    /**
     * Maps route paths to fragment factories: each lambda creates a new fragment per call, and the
     * map is rebuilt on every read. Keys with named groups such as programId match paths built by
     * RouterDispatcherEventsModuleNavigator; for example, eventsDetail(42) dispatches
     * /jegyhuevent/42.
     */
    override val actions: Map<String, () -> BaseAppBarFragment>
        get() = mapOf(
            "/jegyhueventsfeatured" to { FeaturedListFragment() },
            "/jegyhueventstop10" to { Top10ListFragment() },
            "/jegyhueventssearch" to { EventsSearchFragment() },
            "/jegyhueventsbrowser_form" to { EventBrowserFormFragment() },
            "/jegyhueventsbrowser_result" to { EventsListFragment() },
            "/jegyhueventsbasket" to { BasketFragment() },
            "/jegyhuevents" to { EventsListScreenFragment() },
            "/jegyhuevent/(?<programId>.*)" to { EventDetailFragment() },
            "/jegyhu_purchase_ticket/(?<programId>.*)/(?<eventId>.*)" to { TicketBuyWebViewFragment() },
            "/jegyhu_purchase_ticket/jegyhu_success" to { SuccessTicketFragment() },
            "/jegyhuevents/tickets" to { TicketListFragment() },
            "/jegyhuevents/event_tickets" to { EventTicketListFragment() },
            "/jegyhuevents_stemx/tickets" to { TicketWalletFragment() },
            "/jegyhuevents_stemx/ticket" to { StemXTicketFragment() },
            "/jegyhuevents_stemx/nft" to { BraneFenDetailsFragment() },
            "/jegyhuevents_stemx/nfts" to { BraneFenListFragment() },
        )

    companion object {
        // Id under which refresh() creates the upcoming-event channel.
        const val UPCOMING_EVENT_NOTIFICATION_CHANNEL_ID = "UPCOMING_EVENT_NOTIFICATION_CHANNEL_ID"
        lateinit var instance: BrineRenModule
    }
}
