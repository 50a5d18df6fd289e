package app.menu4

import android.content.Context
import android.os.Bundle
import androidx.core.os.ConfigurationCompat
import app.ui.AnalyticsLogger
import app.ui.getSelectedLocale as getSelectedLocale2
import com.obrevik.budapest13.R
import permissions.getLanguage as getLanguage2
import timber.log.Timber

/**
 * Handles logging of current and previous locale/language configuration.
 */
class LocaleChangeTracker(
    private val context: Context,
    private val analytics: AnalyticsLogger
) {

    private val preferences = LanguagePreferences(context)

    /**
     * Logs all current and previous locale info to analytics and to the log.
     */
    fun trackLocaleChange() {
        // The same four sources are saved by LanguagePreferences, so current and previous values
        // line up key by key.
        val currentLocaleInformation = mapOf(
            "current_default_locale_lang" to getSelectedLocale2().language,
            "current_config_locale_lang" to context.resources.configuration.getLanguage2(),
            "current_config_compat_locale_lang" to ConfigurationCompat.getLocales(context.resources.configuration)[0]?.language,
            "current_sample_string" to context.getString(R.string.appActionBarDrawerOpen)
        )

        val prevDefaultLocaleInformation = preferences.getPreviousLocaleInfo()

        val bundle = Bundle()
        // The cast relies on the runtime map from mapOf being mutable; the "previous_" keys never
        // clash with the "current_" keys added next.
        val finalMap = prevDefaultLocaleInformation as MutableMap<String, String?>
        finalMap.putAll(currentLocaleInformation)

        finalMap.forEach { (key, value) ->
            logLanguageInfo("$key - $value")
            bundle.putString(key, value)
        }

        // Every entry, including null values, goes into one "locale_changed" event.
        analytics.logEvent("locale_changed", bundle)
    }

    /**
     * Stores the current locale/language info and logs the stored values.
     */
    fun logStoredLanguage() {
        // Saving first means the values logged next are the ones just stored, not the earlier
        // ones.
        preferences.saveLocaleInfo()
        preferences.getPreviousLocaleInfo().forEach { (key, value) ->
            logLanguageInfo("$key - $value")
        }
    }

    /**
     * Logs a message under the "LANGUAGE_INFO" tag.
     */
    private fun logLanguageInfo(message: String?) {
        // The tag applies only to the next log call on this thread, so it must directly precede
        // Timber.d.
        Timber.tag("LANGUAGE_INFO")
        Timber.d(message)
    }
}
