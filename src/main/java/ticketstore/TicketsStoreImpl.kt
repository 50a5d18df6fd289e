package ticketstore

import app.tickets5.TicketsStore
import com.obrevik.events.ticket.persistence.TicketDatabase
import javax.inject.Provider

/** The tickets store of the events database. */
class TicketsStoreImpl(database: TicketDatabase) : TicketsStore by database.getTicketDao()

class TicketsStoreImplFactory(private val database: Provider<TicketDatabase>) : Provider<TicketsStoreImpl> {
    override fun get() = TicketsStoreImpl(database.get())

    companion object {
        @JvmStatic
        fun create(database: Provider<TicketDatabase>) = TicketsStoreImplFactory(database)
    }
}
