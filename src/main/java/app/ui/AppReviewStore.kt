/*
 * Persists one flag in private shared preferences recording that the user reviewed the app;
 * hasReviewed reads false until markReviewed has written it.
 */
package app.ui

import android.content.Context
import androidx.core.content.edit

class AppReviewStore(context: Context) {
    private val prefs = context.getSharedPreferences("app_review", Context.MODE_PRIVATE)

    fun markReviewed() {
        prefs.edit {
            putBoolean(KEY_REVIEWED, true)
        }
    }

    fun hasReviewed(): Boolean = prefs.getBoolean(KEY_REVIEWED, false)

    private companion object {
        const val KEY_REVIEWED = "has_reviewed_app"
    }
}
