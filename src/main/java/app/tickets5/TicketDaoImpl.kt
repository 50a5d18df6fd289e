package app.tickets5

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ticket.entity.TicketEntity

/**
 * Reads and writes rows of the `tickets` table that TicketDatabase_Impl creates.
 */
class TicketDaoImpl(private val db: RoomDatabase) : TicketsStore {

    private val writable get() = db.openHelper.writableDatabase

    override fun clearTickets(): Completable = Completable.fromAction { writable.delete("tickets", null, null) }

    override fun clearUserTickets(userExternalId: String): Completable =
        Completable.fromAction { writable.delete("tickets", "userExternalId = ?", arrayOf(userExternalId)) }

    override fun saveTickets(tickets: List<TicketEntity>): Completable = Completable.fromAction {
        db.runInTransaction {
            tickets.forEach { writable.insert("tickets", SQLiteDatabase.CONFLICT_REPLACE, it.toValues()) }
        }
    }

    override fun observeTicketsSince(timestamp: Long): Single<List<TicketEntity>> =
        query("SELECT * FROM tickets WHERE eventDate >= ?", timestamp)

    override fun observeUserTicketsSince(timestamp: Long, userExternalId: String): Single<List<TicketEntity>> =
        query("SELECT * FROM tickets WHERE eventDate >= ? AND userExternalId = ?", timestamp, userExternalId)

    private fun query(sql: String, vararg args: Any): Single<List<TicketEntity>> = Single.fromCallable {
        db.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) c.toEntity() else null }.toList()
        }
    }

    private fun TicketEntity.toValues() = ContentValues().apply {
        put("ticketId", ticketId); put("programName", programName); put("eventId", eventId)
        put("venue", venue); put("price", price); put("auditName", auditName)
        put("sectorName", sectorName); put("rowName", rowName); put("seatName", seatName)
        put("eventDate", eventDate); put("barcode", barcode); put("ticketUrl", ticketUrl)
        put("userExternalId", userExternalId)
    }

    private fun Cursor.text(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.toEntity() = TicketEntity(
        getLong(getColumnIndexOrThrow("ticketId")), text("programName")!!,
        getLong(getColumnIndexOrThrow("eventId")), text("venue")!!, text("price"), text("auditName"),
        text("sectorName"), text("rowName"), text("seatName"), text("eventDate")?.toLong(),
        text("barcode"), text("ticketUrl"), text("userExternalId")
    )

    companion object {
        /** Every column is a plain long or string, so no type converters are needed. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
