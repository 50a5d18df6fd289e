package event.notification

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/** Calculate specific times for an event relative to its date. */

/**
 * Returns the milliseconds from now until the reminder time for an event at this [Date]:
 * 8 hours before the event if it starts at midnight, 4 hours before otherwise.
 */
internal fun Date.millisBeforeEvent(): Long {
    val c = GregorianCalendar.getInstance()
    c.time = this
    val hour = c[Calendar.HOUR_OF_DAY]
    val minute = c[Calendar.MINUTE]
    // Hour and minute are both non-negative, so the sum is zero only at 00:00. Example: an event
    // at 20:00 gives a 4 hour lead, one at 00:00 gives 8 hours, reminding at 16:00 the day before.
    val timeDiff = if (hour + minute == 0) TimeUnit.HOURS.toMillis(8) else TimeUnit.HOURS.toMillis(4)
    val today = Date()
    return this.time - today.time - timeDiff
}
