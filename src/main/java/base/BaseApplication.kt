package base

/**
 * Base of the app's Application class.
 */
open class BaseApplication : android.app.Application()
