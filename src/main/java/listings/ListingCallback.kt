package listings

import app.events.injection.TicketListFragment

/**
 * Callback that receives a [TicketListFragment].
 */
interface ListingCallback {
    /**
     * Called with the ticket list fragment.
     */
    fun onListing(fragment: TicketListFragment)
}
