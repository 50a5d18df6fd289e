/*
 * Declares analytics calls: events with optional Bundle parameters, user property and ID, reset,
 * and screen tracking.
 */
package app.ui

import android.os.Bundle

interface AnalyticsLogger {

    fun logEvent(name: String, params: Bundle? = null)

    fun setUserProperty(name: String, value: String)

    fun setUserId(id: String)

    fun resetAnalyticsData()

    fun setScreen(screenName: String, screenClass: String)
}
