package base

import androidx.work.Configuration

/**
 * Base of the app's Application class. It gives WorkManager its configuration, so the workers of
 * the parking and event modules run once WorkManager is first asked for.
 */
open class BaseApplication : android.app.Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
