package notification

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * Gives milliseconds until the notification for an event at this date; a result below zero means
 * the notification time has already passed.
 */
internal fun Date.timeUntilNotification(): Long {
    val calendar = GregorianCalendar.getInstance()
    calendar.time = this

    // hours plus minutes is zero only at 00:00
    val notificationTime = if (calendar[Calendar.HOUR_OF_DAY] + calendar[Calendar.MINUTE] == 0) {
        TimeUnit.HOURS.toMillis(8) // notify 8 hours before a midnight start
    } else {
        TimeUnit.HOURS.toMillis(4) // otherwise notify 4 hours before
    }

    // Example: an event 10 hours ahead starting at 14:00 gives 10h minus 4h, a delay of 6 hours.
    return this.time - Date().time - notificationTime

}
