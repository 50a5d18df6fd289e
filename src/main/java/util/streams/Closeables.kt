/*
 * Closes a nullable Closeable and attaches any close failure to an existing cause as suppressed,
 * so the cause is not replaced.
 */
package util.streams

import errors.ThrowableExtensions
import java.io.Closeable

inline fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            ThrowableExtensions.addSuppressed(cause, closeException)
        }
}
