/*
 * Stores one user-name and password pair in SharedPreferences, encrypted when setup succeeds.
 * Construction goes in steps: build an AES-GCM 256-bit key spec, then a MasterKey from that spec,
 * then EncryptedSharedPreferences checked with a test write. A failure at any step falls back to
 * plain private preferences under the same file name. Load, save and clear catch exceptions and
 * report them as None or false.
 */
package app.wifi

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.talravik.WifiAccessItem
import option.None
import option.Option
import option.Some

class EncryptedWifiAccessStorage(context: Context) : WifiAccessStorage {
    private val masterKey: MasterKey?
    private val preferences: SharedPreferences?
    private val keySpec: KeyGenParameterSpec? = try {
        KeyGenParameterSpec.Builder(
            WIFI_ACCESS_ITEM_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
    } catch (e: Exception) {
        null
    }

    init {
        masterKey = if (keySpec != null) {
            try {
                MasterKey.Builder(context, WIFI_ACCESS_ITEM_KEY_ALIAS)
                    .setKeyGenParameterSpec(keySpec)
                    .build()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // A null masterKey skips encryption entirely and goes straight to the plain fallback file.
        preferences = if (masterKey != null) {
            try {
                EncryptedSharedPreferences.create(
                    context,
                    WIFI_ACCESS_ITEM_PREFS_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                    .apply { verifyWritable(this) }
            } catch (e: Exception) {
                // A failure to create the encrypted preferences or a failed test write both become
                // null here, which the elvis operator turns into the fallback preferences.
                null
            } ?: openFallbackPreferences(context)
        } else {
            openFallbackPreferences(context)
        }
    }

    /**
     * Any exception from this test edit propagates to the catch in init and triggers the fallback;
     * apply writes to disk asynchronously, so later disk errors don't surface here.
     */
    private fun verifyWritable(preferences: SharedPreferences) {
        val editor = preferences.edit()
        editor.putInt(TEST_KEY, 1)
        editor.apply()

        editor.remove(TEST_KEY)
        editor.apply()
    }

    override fun loadWifiAccessItem(): Option<WifiAccessItem> {
        return try {
            val firstValue = preferences?.getString(WIFI_ACCESS_ITEM_FIRST, null)
            val secondValue = preferences?.getString(WIFI_ACCESS_ITEM_SECOND, null)

            // Both values must be present; if only one is stored, the result is None.
            if (firstValue != null && secondValue != null) {
                Some(WifiAccessItem(firstValue, secondValue))
            } else {
                None
            }
        } catch (e: Exception) {
            None
        }
    }

    /**
     * The result is false only when an exception is thrown; apply commits asynchronously, so a
     * later disk failure doesn't change it.
     */
    override fun saveWifiAccessItem(wifiAccessItem: WifiAccessItem): Boolean {
        return try {
            preferences?.let { storage ->
                storage.edit()
                    .putString(WIFI_ACCESS_ITEM_FIRST, wifiAccessItem.userName)
                    .putString(WIFI_ACCESS_ITEM_SECOND, wifiAccessItem.password)
                    .apply()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun clearWifiAccessItem(): Boolean {
        return try {
            preferences?.let { storage ->
                val editor = storage.edit()

                // This removes every key in the file, not only the two credential keys; edits are
                // collected on one editor and applied together.
                storage.all.forEach {
                    editor.remove(it.key)
                }

                editor.apply()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * MODE_PRIVATE restricts the file to this app.
     */
    private fun openFallbackPreferences(context: Context) =
        context.getSharedPreferences(WIFI_ACCESS_ITEM_PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        // The same alias goes into the key spec and the MasterKey builder, so both refer to one
        // keystore entry.
        private const val WIFI_ACCESS_ITEM_KEY_ALIAS = "wifi_access_item_key_alias"
        private const val WIFI_ACCESS_ITEM_PREFS_NAME = "wifi"
        private const val WIFI_ACCESS_ITEM_FIRST = "wifi_first"
        private const val WIFI_ACCESS_ITEM_SECOND = "wifi_second"
        private const val TEST_KEY = "test_key"
    }
}
