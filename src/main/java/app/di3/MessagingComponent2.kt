/*
 * Exposes two accessors that return a TicketSelectionHandler and a ParkingObserver.
 */
package app.di3

import app.parking.di.ParkingObserver
import app.tickets.di.TicketSelectionHandler

interface MessagingComponent2 {
    fun getMessagingRepository(): TicketSelectionHandler
    fun getBadgeService(): ParkingObserver
}
