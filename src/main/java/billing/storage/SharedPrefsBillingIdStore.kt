/*
 * Persists billing ids in a private SharedPreferences file, one string per user, so getBillingId
 * returns null until saveBillingId has run for that user.
 */
package billing.storage

import android.content.Context
import androidx.core.content.edit

private const val BILLING_LIST_KEY = "last_used_billing_id_list_"
private const val BILLING_REPOSITORY_KEY = "last_used_billing_id_repo"

class SharedPrefsBillingIdStore(context: Context) : BillingIdStore {
    private val preferences = context.getSharedPreferences(BILLING_REPOSITORY_KEY, Context.MODE_PRIVATE)

    override fun saveBillingId(userId: String, billingId: String) {
        preferences.edit { putString(billingListKey(userId), billingId) }
    }

    override fun getBillingId(userId: String): String? = preferences.getString(billingListKey(userId), null)

    /**
     * The user id is appended to the prefix with no separator.
     */
    private fun billingListKey(userId: String) = "$BILLING_LIST_KEY$userId"
}
