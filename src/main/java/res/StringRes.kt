package res

import com.obrevik.budapest13.R

/** Menu item text ids of the tabs that the wallet opens, and the texts of the event ticket screens. */
object StringRes {
    val home_tab = R.string.menuItemDashboard
    val no_events = R.string.no_events
    val p = R.string.no_events
    val events_title = R.string.events_title
    val eventsTitle = R.string.events_title
    val tickets_title = R.string.tickets_title
    val title = R.string.brineren_basket_title
    val w = R.string.ticket_success_title
    val generalError = R.string.errorGeneral
    val noResultsError = R.string.eventsListEmpty
}
