/*
 * Date helpers: parse "yyyy-MM-dd HH:mm:ss" text in the default time zone, and get the current
 * moment minus one day.
 */
package app.tickets.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun String.parseDateTime(): Date? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return dateFormat.parse(this)
}

fun getYesterday(): Date {
    val cal = Calendar.getInstance()
    // Steps back one calendar day, keeping the time of day.
    cal.add(Calendar.DATE, -1)

    return cal.time
}
