package app.menu4

import android.content.Context
import app.ui.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Provides Firebase Analytics-based implementation of [AnalyticsLogger].
 *
 * It integrates [FirebaseAnalytics] and exposes the analytics tracker.
 */
object AnalyticsModule {
    /**
     * Returns an instance of [FirebaseAnalytics].
     *
     * @param context the context used to initialize Firebase
     * @return initialized [FirebaseAnalytics] instance
     */
    @JvmStatic
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
        // Returns the process-wide Firebase instance, so repeated calls share one object.
        return FirebaseAnalytics.getInstance(context)
    }

    /**
     * Provides a concrete implementation of [AnalyticsLogger] backed by Firebase Analytics.
     *
     * @param firebaseAnalytics the Firebase instance used for logging analytics events
     * @return [FirebaseAnalyticsTracker] wrapping the provided [FirebaseAnalytics]
     */
    @JvmStatic
    fun provideAnalyticsTracker(firebaseAnalytics: FirebaseAnalytics): AnalyticsLogger {
        // A new tracker is created per call, but all of them write to the same Firebase instance
        // passed in.
        return FirebaseAnalyticsTracker(firebaseAnalytics)
    }
}
