package ticketdatabase

import com.obrevik.events.ticket.persistence.TicketDatabase
import javax.inject.Provider
import ticket.data.TicketDatabaseHolder

class TicketDatabaseFactory(private val holder: TicketDatabaseHolder) : Provider<TicketDatabase> {
    override fun get(): TicketDatabase = holder.database

    companion object {
        @JvmStatic
        fun create(holder: TicketDatabaseHolder) = TicketDatabaseFactory(holder)
    }
}
