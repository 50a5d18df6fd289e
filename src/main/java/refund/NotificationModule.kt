/*
 * Declares an attach hook that receives an EventDetailFragment from events.detail.
 */
package refund

import events.detail.EventDetailFragment

interface NotificationModule {
    fun attach(fragment: EventDetailFragment)
}
