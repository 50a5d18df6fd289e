/*
 * Parses date-time text in one fixed pattern into Date, and gives the current moment moved back
 * one calendar day.
 */
package app.melsalix

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun String.parseDateTime(): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)

fun yesterday(): Date {
    val cal: Calendar = Calendar.getInstance()
    cal.add(Calendar.DATE, -1)
    return cal.time
}
