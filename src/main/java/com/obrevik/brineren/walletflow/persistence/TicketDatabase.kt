/*
 * Room database base whose table clearing deletes only the rows of the tickets table, inside one
 * transaction.
 */
package com.obrevik.brineren.walletflow.persistence

import androidx.room.RoomDatabase
import app.data.tickets.TicketRepository

abstract class TicketDatabase : RoomDatabase() {
    abstract fun getTicketDao(): TicketRepository

    override fun clearAllTables() {
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM tickets") }
    }
}
