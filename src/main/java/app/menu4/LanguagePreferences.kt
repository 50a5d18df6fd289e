/*
 * Saves four readings of the app's current language into a private SharedPreferences file and
 * reads them back as a map. saveLocaleInfo collects the values and writes them under fixed keys,
 * and getPreviousLocaleInfo reads the same four keys, so the key strings in both methods must stay
 * identical. A read returns whatever the last save stored.
 */
package app.menu4

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.ConfigurationCompat
import app.ui.getSelectedLocale as getSelectedLocale2
import com.obrevik.budapest13.R
import permissions.getLanguage as getLanguage2

/**
 * Handles reading and writing of locale information
 * from/to SharedPreferences.
 *
 * Stores language data from multiple sources:
 * - The selected locale
 * - The configuration's language
 * - ConfigurationCompat.getLocales()
 * - Sample string resource
 */
class LanguagePreferences(private val context: Context) {

    private val prefs = context.getSharedPreferences("language_information", Context.MODE_PRIVATE)

    /**
     * Returns previously saved locale-related preferences.
     */
    fun getPreviousLocaleInfo(): Map<String, String?> {
        // Each key is read with a null default, so the map always has four entries and a key that
        // was never saved comes back as null.
        return mapOf(
            "previous_default_locale_lang" to prefs.getString("previous_default_locale_lang", null),
            "previous_config_locale_lang" to prefs.getString("previous_config_locale_lang", null),
            "previous_config_compat_locale_lang" to prefs.getString("previous_config_compat_locale_lang", null),
            "previous_sample_string" to prefs.getString("previous_sample_string", null),
        )
    }

    /**
     * Saves the current locale information to preferences.
     */
    fun saveLocaleInfo() {
        val currentDefaultLocale = getSelectedLocale2().language
        val currentConfigLocale = context.resources.configuration.getLanguage2()
        // An empty locale list makes index 0 null, and then null is stored for this key.
        val currentConfigCompatLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0]?.language
        // The text as resolved by the current resources is stored next to the language codes.
        val sampleString = context.getString(R.string.appActionBarDrawerOpen)

        // putString with null removes the key. apply() updates the in-memory preferences at once
        // and writes to disk in the background, so a read right after this already sees the new
        // values.
        prefs.edit().apply {
            putString("previous_default_locale_lang", currentDefaultLocale)
            putString("previous_config_locale_lang", currentConfigLocale)
            putString("previous_config_compat_locale_lang", currentConfigCompatLocale)
            putString("previous_sample_string", sampleString)
            apply()
        }
    }
}
