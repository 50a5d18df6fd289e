/*
 * Maps each purchase id directly to its token id as a string entry in a private SharedPreferences
 * file. saveToken overwrites any earlier token for the same purchase id, getToken returns null
 * when none is stored, and removeToken deletes the entry. Each write is applied asynchronously.
 */
package app.factory

import android.content.Context
import android.content.SharedPreferences
import app.billing2.NewToken

class SharedPrefsTicketTokenStorage(
    context: Context
) : TicketTokenStorage {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun removeToken(purchaseId: String) {
        with(preferences.edit()) {
            remove(purchaseId)
            apply()
        }
    }

    override fun saveToken(token: NewToken) {
        with(preferences.edit()) {
            putString(token.purchaseId, token.tokenId)
            apply()
        }
    }

    override fun getToken(purchaseId: String): String? = preferences.getString(purchaseId, null)

    companion object {
        private const val PREFERENCES_NAME = "nmfr_ticket_tokens"
    }
}
