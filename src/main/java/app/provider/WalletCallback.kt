package app.provider

import app.events.list.EventsListFragment

/**
 * Callback that receives an [EventsListFragment].
 */
interface WalletCallback {
    /**
     * Called with the events list fragment.
     */
    fun onWalletResult(fragment: EventsListFragment)
}
