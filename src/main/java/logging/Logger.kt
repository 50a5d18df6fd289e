package logging

import timber.log.Timber

/** The user screens' error log. */
object Logger {
    fun e(throwable: Throwable) = Timber.e(throwable)
}
