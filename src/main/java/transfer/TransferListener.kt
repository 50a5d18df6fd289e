/*
 * Declares an attach hook that receives the EventDetailFragment from app.eventdetail.
 */
package transfer

import app.eventdetail.EventDetailFragment

interface TransferListener {
    fun attach(fragment: EventDetailFragment)
}
