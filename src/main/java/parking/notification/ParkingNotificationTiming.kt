/*
 * Lead time of fifteen minutes, in milliseconds, for early parking-expiry notifications.
 */
package parking.notification

import java.util.concurrent.TimeUnit

val warningOffsetMillis: Long = TimeUnit.MINUTES.toMillis(15)
