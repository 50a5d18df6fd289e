/*
 * Keeps the last purchased ticket's owner id and ticket id under two keys of a private
 * SharedPreferences file. Reading returns both as a Pair whose halves may be null independently of
 * each other, and writing stores both through one editor.
 */
package app.factory

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsLastPurchasedStorage(
    context: Context
) : LastPurchasedStorage {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Each half is null when its key is absent, so a caller sees (null, null) until something has
     * been saved.
     */
    override fun getLastPurchased(): Pair<String?, String?> {
        val lastPurchasedTicketOwnerId = preferences.getString(PREFERENCES_TICKET_OWNER_ID, null)
        val lastPurchasedTicketId = preferences.getString(PREFERENCES_TICKET_ID, null)
        return Pair(lastPurchasedTicketOwnerId, lastPurchasedTicketId)
    }

    override fun setLastPurchased(ticketOwnerId: String?, ticketId: String?) {
        with(preferences.edit()) {
            // On Android, putString with a null value removes the key, so passing null clears that
            // half.
            putString(PREFERENCES_TICKET_OWNER_ID, ticketOwnerId)
            putString(PREFERENCES_TICKET_ID, ticketId)
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this sees the new values.
            apply()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "nmfr_ticket_last_purchased_ticket_name"
        private const val PREFERENCES_TICKET_OWNER_ID = "nmfr_ticket_last_purchased_ticket_owner_id_key"
        private const val PREFERENCES_TICKET_ID = "nmfr_ticket_last_purchased_ticket_id_key"
    }
}
