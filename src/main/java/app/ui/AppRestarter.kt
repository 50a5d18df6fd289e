/*
 * Restarts the app process once when a guarded action fails on an uninitialized lateinit or a
 * null, and rethrows otherwise. State lives in the companion: init supplies the activity class and
 * logger, restart relaunches that activity through ProcessPhoenix with the is_restarted_app extra,
 * and checkRestartIntent, given the launch intent, turns that extra into the restarted flag. Once
 * that flag is set, or before init runs, restart declines and runSafely rethrows the original
 * exception.
 */
package app.ui

import android.content.Context
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlin.UninitializedPropertyAccessException

internal class AppRestarter {
    companion object {
        private var mainActivityClass: Class<*>? = null
        private var analytics: AnalyticsLogger? = null
        private var isRestartedFlag = false

        // --- Initialization ---
        fun init(
            mainActivityClass: Class<*>,
            analytics: AnalyticsLogger
        ) {
            this.mainActivityClass = mainActivityClass
            this.analytics = analytics
        }

        // --- Public API ---

        fun isRestartedFlag(): Boolean = isRestartedFlag

        fun restart(context: Context): Boolean {
            // Declining here makes rethrowOrRestart throw, which stops a second restart loop in
            // the relaunched process.
            if (isRestartedFlag() || mainActivityClass == null) {
                analytics?.logEvent("app_crashed_uninitialized_var")
                return false
            } else {
                analytics?.logEvent("app_restarted")
                val intent =
                    Intent(context, mainActivityClass!!)
                        .putExtra("is_restarted_app", true)
                ProcessPhoenix.triggerRebirth(context, intent)
                return true
            }
        }

        fun runSafely(context: Context, lateInitVarAction: () -> Unit) {
            try {
                lateInitVarAction()
            } catch (e: UninitializedPropertyAccessException) {
                rethrowOrRestart(context, e)
            } catch (e: NullPointerException) {
                rethrowOrRestart(context, e)
            }
        }

        fun checkRestartIntent(intent: Intent) {
            if (intent.getBooleanExtra("is_restarted_app", false)) {
                isRestartedFlag = true
            }
        }

        // --- Internal Helpers ---

        private fun rethrowOrRestart(context: Context, e: Exception) {
            if (!restart(context)) throw e
        }
    }
}
