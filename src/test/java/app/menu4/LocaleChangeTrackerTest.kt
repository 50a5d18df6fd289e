package app.menu4

import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.ui.AnalyticsLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The locale broadcast's log: one "locale_changed" event with the stored (previous) and current locale info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaleChangeTrackerTest {
    private val events = mutableListOf<Pair<String, Bundle?>>()
    private val analytics = object : AnalyticsLogger {
        override fun logEvent(name: String, params: Bundle?) { events += name to params }
        override fun setUserProperty(name: String, value: String) {}
        override fun setUserId(id: String) {}
        override fun resetAnalyticsData() {}
        override fun setScreen(screenName: String, screenClass: String) {}
    }

    @Test
    fun theChangeIsLoggedWithThePreviouslyStoredLanguage() {
        val tracker = LocaleChangeTracker(RuntimeEnvironment.getApplication(), analytics)
        tracker.trackLocaleChange()
        assertNull(events.single().second!!.getString("previous_default_locale_lang"))

        tracker.logStoredLanguage()
        tracker.trackLocaleChange()
        val bundle = events.last().second!!
        assertEquals("locale_changed", events.last().first)
        assertEquals(bundle.getString("current_default_locale_lang"), bundle.getString("previous_default_locale_lang"))
        assertEquals(bundle.getString("current_sample_string"), bundle.getString("previous_sample_string"))
    }
}
