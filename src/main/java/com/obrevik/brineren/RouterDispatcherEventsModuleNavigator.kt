/*
 * Turns EventsNavigator calls into router dispatches. Each call builds a path that matches a route
 * key in BrineRenModule.actions and, for some screens, a Bundle of arguments.
 */
package com.obrevik.brineren

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.Navigator
import app.navigation3.EventsNavigator

@Keep
class RouterDispatcherEventsModuleNavigator(private val router: Navigator) : EventsNavigator {

    fun featured() = router.dispatch(
        "/jegyhueventsfeatured"
    )

    fun top10() = router.dispatch(
        "/jegyhueventstop10"
    )

    override fun search() = router.dispatch(
        "/jegyhueventssearch"
    )

    override fun eventBrowserForm() = router.dispatch(
        "/jegyhueventsbrowser_form"
    )

    /**
     * The query params travel in the Bundle under event_list_query_params, not in the path.
     */
    override fun eventBrowserResult(eventListQueryParams: Parcelable) = router.dispatch(
        "/jegyhueventsbrowser_result", Bundle().apply { putParcelable("event_list_query_params", eventListQueryParams) }
    )

    override fun basket() = router.dispatch(
        "/jegyhueventsbasket"
    )

    fun jegy2() = router.dispatch(
        "/jegyhueventsjegy2"
    )

    /**
     * The category name and id go into the Bundle, and the path stays fixed at /jegyhuevents.
     */
    override fun eventList(selectedCategoryName: String, categoryId: Int) = router.dispatch(
        "/jegyhuevents", Bundle().apply {
            putString("event_category_name", selectedCategoryName)
            putInt("event_category_id", categoryId)
            }
    )

    /**
     * The id is put straight into the path, so eventsDetail(42) dispatches /jegyhuevent/42.
     */
    override fun eventsDetail(programId: Int) = router.dispatch(
        "/jegyhuevent/$programId"
    )

    /**
     * The path puts programId before eventId, the reverse of the parameter order: buyTicket(7, 3)
     * dispatches /jegyhu_purchase_ticket/3/7.
     */
    override fun buyTicket(eventId: Int, programId: Int) = router.dispatch(
        "/jegyhu_purchase_ticket/$programId/$eventId"
    )

    override fun purchaseSuccessful() = router.dispatch(
        "/jegyhu_purchase_ticket/jegyhu_success"
    )

    /**
     * Goes back through navigateUp instead of dispatching a route.
     */
    override fun back() = router.navigateUp()

    fun ticketList() = router.dispatch(
        "/jegyhuevents/tickets"
    )

    /**
     * Uses the same ticket_list_parcelable key as stemXTicketDetails, and passes eventIndex
     * through unchanged.
     */
    override fun eventTicketList(tickets: Parcelable, eventIndex: Int) = router.dispatch(
        "/jegyhuevents/event_tickets",
        Bundle().apply {
            putParcelable("ticket_list_parcelable", tickets)
            putInt("event_index", eventIndex)
            }
    )

    fun stemXTicketList() = router.dispatch(
        "/jegyhuevents_stemx/tickets"
    )

    override fun stemXTicketDetails(tickets: Parcelable) = router.dispatch(
        "/jegyhuevents_stemx/ticket", Bundle().apply { putParcelable("ticket_list_parcelable", tickets) }
    )

    fun nftList() = router.dispatch(
        "/jegyhuevents_stemx/nfts"
    )

    /**
     * The NFT id goes into the Bundle under nft_ticket_id, and the path stays fixed.
     */
    override fun nftDetails(nftTicketId: String) = router.dispatch(
        "/jegyhuevents_stemx/nft", Bundle().apply { putString("nft_ticket_id", nftTicketId) }
    )
}
