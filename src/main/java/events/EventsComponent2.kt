/*
 * Declares one method that injects an EventsModule and eight getters, each returning a distinct
 * listener, injector, renderer or provider type. Callers get whatever type the signature declares,
 * so the return type, not the getter name, tells what each getter hands out.
 */
package events

import app.callback3.ResultCallback
import app.callbacks.ResultListener
import detail.DetailInjector
import app.ui.callbacks.ViewRenderer
import search.SearchInjector
import callback.HitListener
import com.obrevik.events.EventsModule
import listings.ListingCallback
import provider.InteractorProvider

/**
 * Component that injects the [EventsModule] and gives access to the components of its features.
 */
interface EventsComponent2 {

    fun inject(eventsModule: EventsModule)
    fun getSearchComponent(): HitListener
    fun getVenuesComponent(): SearchInjector
    fun getSeatingComponent(): InteractorProvider
    fun getPaymentComponent(): ResultListener
    fun getCheckoutComponent(): ResultCallback
    fun getTicketsComponent(): ViewRenderer
    fun getOrdersComponent(): ListingCallback
    fun getNotificationsComponent(): DetailInjector

}
