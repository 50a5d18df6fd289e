package app.sshstorage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import option.None
import option.Option
import option.Some

/** The card number and password of the last successful login, for logging in again. */
interface CredentialStore {
    val credentials: Option<Pair<String, String>>
    fun saveCredentials(credentials: Pair<String, String>)
    fun clearCredentials()
}

/**
 * Keeps the credentials in encrypted preferences; where the keystore cannot be used it falls back
 * to private preferences under the same name, which are read and cleared but never written to.
 */
class EncryptedCredentialStore(context: Context) : CredentialStore {
    private var encrypted = true
    private val preferences: SharedPreferences = try {
        EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        encrypted = false
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override val credentials: Option<Pair<String, String>>
        get() {
            val cardNumber = preferences.getString("cardnumber", null)
            val password = preferences.getString("password", null)
            return if (cardNumber != null && password != null) Some(Pair(cardNumber, password)) else None
        }

    override fun saveCredentials(credentials: Pair<String, String>) {
        if (!encrypted) return
        preferences.edit()
            .putString("cardnumber", credentials.first)
            .putString("password", credentials.second)
            .apply()
    }

    override fun clearCredentials() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFS_NAME = "selrora_credentials"
    }
}
