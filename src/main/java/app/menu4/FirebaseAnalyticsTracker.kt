package app.menu4

import android.os.Bundle
import app.ui.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics-based implementation of [AnalyticsLogger].
 *
 * This class delegates all analytics operations to [FirebaseAnalytics].
 */
class FirebaseAnalyticsTracker(
    private val firebase: FirebaseAnalytics
) : AnalyticsLogger {

    override fun logEvent(name: String, bundle: Bundle?) {
        firebase.logEvent(name, bundle)
    }

    override fun setUserProperty(name: String, value: String) {
        firebase.setUserProperty(name, value)
    }

    /**
     * Despite its name this sets no user id; it logs an "app_close" event carrying the URL under
     * "screen_url".
     */
    override fun setUserId(currentNavigationUrl: String) {
        // Logs an app close event with the current screen URL
        val bundle = android.os.Bundle().apply {
            putString("screen_url", currentNavigationUrl)
        }
        firebase.logEvent("app_close", bundle)
    }

    override fun setScreen(screenName: String, screenClass: String) {
        val bundle = android.os.Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
        }
        firebase.logEvent("screen_view", bundle)
    }

    /**
     * Nothing is cleared here; only a parameterless "login" event is sent.
     */
    override fun resetAnalyticsData() {
        // Logs a login event without parameters
        firebase.logEvent("login", null)
    }
}
