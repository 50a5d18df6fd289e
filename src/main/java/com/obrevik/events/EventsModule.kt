/*
 * Connects the events feature to the host app. Construction builds the events component, and
 * refresh then injects this module, publishes it as instance, adds a dashboard item and creates
 * the upcoming-event notification channel. If wallet tickets are enabled, refresh also starts
 * observing the presenter. Each TicketsLoaded state becomes numbered wallet views plus one
 * reminder per ticket group whose first ticket has a date. Dashboard and wallet are optional, and
 * each use of them is skipped when null.
 */
package com.obrevik.events

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.coupon.service.CouponValidationService
import app.events.tickets.TicketsViewFactory
import app.navigation3.AccountNavigator
import app.navigation3.EventPurchaseNavigator
import app.navigation3.TabNavigator
import app.navigation3.WalletModuleNavigator
import wallet.WalletNavigation
import app.ui.BarcodeFormat
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.ui.NotificationChannels
import app.ui.WalletItemRepository
import event.notification.ReminderScheduler
import events.EventsComponent
import events.EventsDependencies
import events.EventsModuleConfig
import events.EventsNetworkModule
import okhttp3.OkHttpClient
import garreza.GarreZaViewModel
import ticket.data.TicketDatabaseHolder

class EventsModule(
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    private val applicationContext: Context,
    private val configuration: Configuration,
    private val dashboard: DashboardItems?,
    private val wallet: WalletItemRepository?,
    eventModuleNavigator: EventPurchaseNavigator,
    walletModuleNavigator: WalletModuleNavigator?,
    userModuleNavigator: AccountNavigator,
    lanlaToModuleNavigator: TabNavigator
) : MenuProvider {

    interface Configuration {
        val isWalletTicketsEnabled: Boolean
        val pageSize: Int
        val apiKey: String
        val baseUrl: String
        val latitude: Double
        val longitude: Double
        val citiesFilter: List<String>?
        val zipCodesFilter: List<String>?
        val showTicketsMenuItem: Int?
        val menuItemTickets: MenuItem2?
        val menuItemEvents: MenuItem2?
        val version: Int
        val defaultFormat: String
        val showBarcodeText: Boolean
        val barcodeTypes: List<BarcodeFormat>
    }

    companion object {
        lateinit var instance: EventsModule
    }

    /**
     * Reused buffer of wallet views, cleared and refilled on each TicketsLoaded state.
     */
    private val walletItems = arrayListOf<TicketsViewFactory>()
    private val tag = this::class.java.simpleName

    val component = EventsComponent.newBuilder()
        .setAppModule(EventsModuleConfig(configuration))
        .setDataModule(EventsNetworkModule(configuration, okHttpClient))
        .setNetworkModule(EventsDependencies(applicationContext, this, userService, eventModuleNavigator, walletModuleNavigator, userModuleNavigator, lanlaToModuleNavigator))
        .setDatabaseModule(TicketDatabaseHolder(applicationContext))
        .build()

    /**
     * Read by observePresenterState and handleState, which refresh reaches only after
     * component.inject; accessing it while unassigned throws.
     */
    lateinit var presenter: GarreZaViewModel

    private fun observePresenterState() {
        // The lambda is keyed by this module's class name and reads presenter.refreshRelay only
        // when the wallet invokes it.
        wallet?.addRefreshLambda(tag) { presenter.refreshRelay }
        presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            handleState(state)
        }
    }

    private fun handleState(state: GarreZaViewModel.ViewState) {
        if (state is GarreZaViewModel.ViewState.TicketsLoaded) {
            ReminderScheduler.getReminderStatus(applicationContext)
            // Clearing first makes a repeated TicketsLoaded replace the wallet views instead of
            // appending to the previous ones.
            walletItems.clear()
            // Positions start at 1, so three ticket groups get indices 1, 2 and 3.
            var index = 1
            state.tickets.forEach {
                val item = TicketsViewFactory(it, index++, presenter, component)
                walletItems.add(item)
                // The first ticket stands for its group when scheduling the reminder; a group
                // whose first ticket has no event date gets no reminder.
                val ticket = it.tickets[0]
                ticket.eventDate?.let { date ->
                    ReminderScheduler.scheduleReminder(
                        ticket.eventId,
                        date,
                        applicationContext)
                }
            }
            wallet?.addAllItems(walletItems)
        }
    }

    override fun refresh() {
        component.inject(this)
        instance = this
        // The seating interactor is added as a dashboard item only when a dashboard was supplied.
        dashboard?.add(component.getSeatingComponent().interactor)
        val channelName = applicationContext.getString(WalletNavigation.upcomingEventNotificationChannelName)
        val channelDescription = applicationContext.getString(WalletNavigation.upcomingEventNotificationChannelDescription)
        NotificationChannels.createChannel(applicationContext, "UPCOMING_EVENT_NOTIFICATION_CHANNEL_ID", channelName, channelDescription)
        // Without wallet tickets, the presenter is never observed and no reminders are scheduled
        // from ticket states.
        if (configuration.isWalletTicketsEnabled) {
            observePresenterState()
        }
    }

    /**
     * Two keys carry named groups that capture path parts. Read as patterns,
     * '/purchase_ticket/success' has no second slash after the prefix, so it cannot match the
     * two-group purchase key.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() =
        mapOf(
            "/events" to EventListScreenFactory,
            "/event/(?<programId>.*)" to EventDetailScreenFactory,
            "/purchase_ticket/(?<programId>.*)/(?<eventId>.*)" to PurchaseTicketScreenFactory,
            "/purchase_ticket/success" to PurchaseSuccessScreenFactory,
            "/events/event_tickets" to EventTicketListScreenFactory,
            "/events/tickets" to TicketListScreenFactory
        )

    override val title: String get() = tag

    /**
     * The events entry comes before tickets; either one is dropped when it is not configured.
     */
    override val items: List<MenuItem2> get() = listOfNotNull(configuration.menuItemEvents, configuration.menuItemTickets)
}
