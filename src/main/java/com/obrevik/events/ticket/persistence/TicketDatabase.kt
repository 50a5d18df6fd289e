/*
 * Room database exposing the TicketsStore DAO; clearAllTables only deletes every row of tickets,
 * inside one transaction.
 */
package com.obrevik.events.ticket.persistence

import androidx.room.RoomDatabase
import app.tickets5.TicketsStore

abstract class TicketDatabase : RoomDatabase() {

    abstract fun getTicketDao() : TicketsStore

    override fun clearAllTables() {
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM tickets") }
    }
}
