/*
 * Records when a purchase and validation code pair was shown, as a millisecond timestamp in a
 * private SharedPreferences file under the key "purchaseId_validationCode". Callers look a pair up
 * with getShownEntryTimestamp, store it with putShownEntry, and prune with removeExpiredEntries,
 * which drops entries older than five minutes.
 */
package app.factory

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class SharedPrefsShownEntriesStorage(
    context: Context
) : ShownEntriesStorage {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getShownEntryTimestamp(purchaseId: String, validationCode: String): Long? {
        val key = "${purchaseId}_$validationCode"
        // contains is checked first because getLong needs a default, so a missing key gives null
        // while a stored 0 comes back as 0.
        return if (preferences.contains(key)) preferences.getLong(key, 0) else null
    }

    /**
     * Removes the [Long] entries from [SharedPreferences], that are more than
     * [SHOWN_ENTRIES_EXPIRATION_IN_MINUTES] minutes old
     */
    override fun removeExpiredEntries() {
        // With the constant at 5 the window is 5 * 60 * 1000 = 300000 ms, so at a current time of
        // 1000000 any entry below 700000 is removed.
        val expirationLimit = Calendar.getInstance().timeInMillis - SHOWN_ENTRIES_EXPIRATION_IN_MINUTES * 60 * 1000

        with(preferences.edit()) {
            preferences.all.forEach {
                // Only Long values are compared, and every value this class writes is a Long.
                if (it.value is Long && (it.value as Long)
                    < expirationLimit
                ) {
                    remove(it.key)
                }
            }
            // Removals are staged in the editor during the loop and take effect only here.
            apply()
        }
    }

    override fun putShownEntry(purchaseId: String, validationCode: String, timestamp: Long) {
        val key = "${purchaseId}_$validationCode"

        with(preferences.edit()) {
            putLong(key, timestamp)
            apply()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "nmfr_last_shown_entries"

        private const val SHOWN_ENTRIES_EXPIRATION_IN_MINUTES = 5
    }
}
