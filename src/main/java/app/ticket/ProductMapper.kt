/*
 * Returns a TicketRepositoryImpl typed as TicketRepository, exposed as a Java static method.
 */
package app.ticket

import app.ticket2.TicketRepository
import app.ticket2.TicketRepositoryImpl

object ProductMapper {
    @JvmStatic
    fun toProduct(interactor: TicketRepositoryImpl): TicketRepository = interactor
}
