/*
 * Builds the Room ticket database named event_database when the holder is constructed and hands
 * out its ticket DAO; each holder instance builds its own database object.
 */
package ticket.data

import android.content.Context
import androidx.room.Room
import app.tickets5.TicketsStore
import com.obrevik.events.ticket.persistence.TicketDatabase

class TicketDatabaseHolder(private val context: Context) {

  val database: TicketDatabase = Room.databaseBuilder(context, TicketDatabase::class.java, "event_database")
    .build()

  fun getTicketDao(): TicketsStore {
    return database.getTicketDao()
  }
}
