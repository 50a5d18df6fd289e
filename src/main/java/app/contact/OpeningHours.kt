/*
 * Decides whether a place is open right now. isOpenOn requires today's index to match the given
 * day and the current time to fall inside an "HH:MM - HH:MM" range parsed by isWithinOpeningHours.
 * All three Calendar fields are created once per instance, so now is fixed at construction, and
 * openTime and closeTime are overwritten on every check while keeping the date they were created
 * with.
 */
package app.contact

import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Calendar.getInstance

class OpeningHours {
    private val now: Calendar = getInstance()
    private val openTime: Calendar = getInstance()
    private val closeTime: Calendar = getInstance()

    fun isWithinOpeningHours(openingHour: String?): Boolean {
        if (openingHour != null) {
            // Turning " - " into ":" yields four parts. For example, "09:00 - 17:30" becomes [09,
            // 00, 17, 30], which sets open to 9:00 and close to 17:30.
            val values = openingHour.replace(" - ", ":").split(":")
            // opening and closing time need to be complete
            if (values.size == 4) {
                try {
                    openTime[HOUR_OF_DAY] = values[0].toInt()
                    openTime[MINUTE] = values[1].toInt()
                    closeTime[HOUR_OF_DAY] = values[2].toInt()
                    closeTime[MINUTE] = values[3].toInt()
                    // Both bounds are inclusive, and both are compared against the now captured
                    // when this instance was created.
                    return openTime.timeInMillis <= now.timeInMillis && closeTime.timeInMillis >= now.timeInMillis
                } catch (e: NumberFormatException) {
                    // Parsing opening hour string fails - open or close time not available
                }
            }
        }
        // Null input, input without four parts, and non-numeric parts all return false.
        return false
    }

    val currentDayIndex: Int
        get() {
            // Maps Calendar's day constants to a Monday-based index from 0 to 6, with Sunday
            // reaching 6 through else. A fresh Calendar is read here rather than now.
            return when (getInstance()[DAY_OF_WEEK]) {
                MONDAY -> 0
                TUESDAY -> 1
                WEDNESDAY -> 2
                THURSDAY -> 3
                FRIDAY -> 4
                SATURDAY -> 5
                else -> 6
            }
        }

    fun isOpenOn(dayOfWeek: Int, openingHour: String?): Boolean {
        // dayOfWeek must use the same Monday-based index as currentDayIndex, otherwise the
        // comparison never matches the intended day.
        return dayOfWeek == currentDayIndex && isWithinOpeningHours(openingHour)
    }
}
