package app.di.network

import app.core.ActionHandler
import app.events.listener.EventListener
import app.results.listener.ResultListener
import app.mapping2.WalletCallback
import app.interactor6.InteractorProvider
import app.orders.OrderCallback
import app.tickets.TicketActionHandler
import app.wallet.WalletStateListener
import com.obrevik.brineren.BrineRenModule
import event.browser.EventBrowserListener
import sharing.ShareCallback
import branefen.BraneFenCallback
import navigation.Navigator
import notification.NotificationModule

/**
 * Dependencies the events screens read; property names do not always match their types, so go by
 * the declared type when wiring. Callers invoke initialize with the BrineRenModule before
 * reading module properties.
 */
interface EventsComponent {
    val loginModule: InteractorProvider
    val paymentModule: ActionHandler
    val profileModule: ResultListener
    val walletModule: EventListener
    val walletStateModule: WalletStateListener

    /**
     * The events feature needs these collaborators, bound here under the names below.
     */
    val seatingModule: SearchResultCallback
    val checkoutModule: ShareCallback
    val eventModule: WalletCallback
    val ticketModule: TicketActionHandler
    val orderModule: OrderCallback
    val favoritesModule: BraneFenCallback
    val notificationModule: NotificationModule
    val supportModule: EventBrowserListener
    val navigator: Navigator

    fun initialize(brineRenModule: BrineRenModule)
}
