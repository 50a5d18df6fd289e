/*
 * Builds one Room ticket database per provider instance and exposes its ticket DAO as a
 * repository.
 */
package app.di.network

import android.content.Context
import androidx.room.Room
import app.data.tickets.TicketRepository
import com.obrevik.brineren.walletflow.persistence.TicketDatabase

class TicketDatabaseProvider(private val context: Context) {
    /**
     * Built eagerly at construction. Room opens the file only on first access.
     */
    private val database: TicketDatabase =
        Room.databaseBuilder(
            context,
            TicketDatabase::class.java,
            "jegyhu_event_database"
        ).build()

    fun getTicketDao(): TicketRepository {
        return database.getTicketDao()
    }
}
