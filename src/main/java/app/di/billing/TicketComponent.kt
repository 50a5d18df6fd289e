/*
 * Declares the callbacks, listeners, session provider and payment view that a ticket dependency
 * graph exposes as read-only properties; it holds no logic, so implementers choose where each
 * instance comes from and how long it lives.
 */
package app.di.billing

import app.interactor2.ActionListener
import interactorbridge.InteractorCallback
import ticket.callback.Callback
import app.interaction.InteractorCallback as CityInteractorCallback
import quadelia.TicketInteractorListener
import callbacks4.ItemCallback
import listener.ResultListener
import producttype.ProductTypeListener
import payment.contract.PaymentView
import app.di.scoped.PurchaseCallbacks
import app.report.callback.ReportCallbacks
import app.di4.ResultCallback
import app.session.SessionProvider
import app.ticket.ProductCallback

public interface TicketComponent {
    val productCallback: ProductCallback
    val callback: Callback
    val sessionProvider: SessionProvider
    val paymentView: PaymentView
    val actionListener: ActionListener
    val resultListener: ResultListener
    val productTypeListener: ProductTypeListener
    val reportCallbacks: ReportCallbacks
    val interactorCallback: InteractorCallback
    val purchaseCallbacks: PurchaseCallbacks
    /**
     * The aliased import keeps this InteractorCallback apart from the interactorbridge type
     * exposed as interactorCallback.
     */
    val cityInteractorCallback: CityInteractorCallback
    val resultCallback: ResultCallback
    val itemCallback: ItemCallback
    val ticketInteractorListener: TicketInteractorListener
}
