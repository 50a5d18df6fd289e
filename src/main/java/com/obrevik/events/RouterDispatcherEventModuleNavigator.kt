/*
 * Turns event and purchase navigation requests into Navigator calls whose paths match keys in
 * EventsModule.actions. For example, eventItemDetail(7) resets to '/event/7', which the programId
 * pattern key captures as 7.
 */
package com.obrevik.events

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import app.navigation3.EventPurchaseNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherEventModuleNavigator(private val router: Navigator) : EventPurchaseNavigator {

    override fun back() {
        router.navigateUp()
    }

    override fun buyTicket(programId: Int, eventId: Int) {
        router.resetStack("/purchase_ticket/$eventId/$programId")
    }

    override fun eventItemDetail(programId: Int) {
        router.resetStack("/event/$programId")
    }

    override fun eventTicketList(tickets: Parcelable, eventIndex: Int) {
        // The bundle keys are plain strings, so the ticket list screen has to read these exact
        // names.
        val bundle = Bundle().apply {
            putParcelable("ticket_list_parcelable", tickets)
            putInt("event_index", eventIndex)
        }
        router.dispatch("/events/event_tickets", bundle)
    }

    override fun purchaseSuccessful() {
        router.resetStack("/purchase_ticket/success")
    }

    fun ticketList() {
        router.resetStack("/events/tickets")
    }

    fun eventListRefreshed() {
        router.backUntil("/events")
    }

    fun eventList() {
        router.resetStack("/events")
    }

}
