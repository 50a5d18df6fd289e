/*
 * Callback with one hook per fragment: wallet updates and list refreshes.
 */
package app.mapping2

import app.di.injectors.TicketListFragment
import app.di.injectors.TicketWalletFragment

interface WalletCallback {
        fun onUpdate(fragment: TicketWalletFragment)
        fun onRefresh(fragment: TicketListFragment)
}
