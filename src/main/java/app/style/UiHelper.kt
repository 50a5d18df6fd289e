package app.style

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

/**
 * Screen-wide style settings.
 */
object UiHelper {
    /** The app is drawn in its light colours whatever the system's night setting. */
    fun setDefaultColorMode(activity: Activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
