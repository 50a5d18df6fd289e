package app.tickets2

import android.content.Context

/** The parking transactions of daily tickets that were stopped today. */
interface TicketStore {
    fun saveTransaction(parkingTransactionId: String)
    fun hasTransaction(parkingTransactionId: String): Boolean
    fun clearExpired()
}

/** Keeps each saved transaction id with the day it was saved on; a later day drops it. */
class SharedPreferencesTicketStore(context: Context) : TicketStore {
    private val preferences = context.getSharedPreferences("parking_daily_tickets", Context.MODE_PRIVATE)

    private fun today() = (System.currentTimeMillis() / 86_400_000L).toString()

    override fun saveTransaction(parkingTransactionId: String) =
        preferences.edit().putString(parkingTransactionId, today()).apply()

    override fun hasTransaction(parkingTransactionId: String) = preferences.contains(parkingTransactionId)

    override fun clearExpired() {
        val editor = preferences.edit()
        preferences.all.filterValues { it != today() }.keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
