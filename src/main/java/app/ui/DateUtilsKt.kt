/*
 * Formats dates and durations for display and parses zoned ISO timestamps, every formatter using
 * the locale from getSelectedLocale. Each formatting call asks for a new DateFormat rather than
 * sharing one. The localized short formats can have their year stripped by editing their pattern,
 * and parsing falls back to the current time on input it cannot read.
 */
package app.ui

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

private fun createMinutesSecondsFormat(): DateFormat = SimpleDateFormat("mm:ss", getSelectedLocale())

/**
 * Minutes and seconds are taken modulo the next larger unit, but hours grow without bound: 3723000
 * ms gives 01:02:03 and 90000000 ms gives 25:00:00. Any exception yields an empty string.
 */
fun formatDuration(milliseconds: Long): String = try {
  String.format(
    "%02d:%02d:%02d",
    TimeUnit.MILLISECONDS.toHours(milliseconds),
    TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
    TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
  )
} catch (e: Exception) {
  ""
}

// Drops the year field and its neighbouring separators from the localized pattern
private fun removeYearPattern(dateFormat: SimpleDateFormat): DateFormat {
  val before = dateFormat.toPattern()
  // The year letters are removed together with at most one non-word character on each side, so a
  // pattern such as M/d/yy becomes M/d and d.MM.yy becomes d.MM.
  val yearRegex = "\\W?[Yy]+\\W?".toRegex()
  // Trimming drops commas or spaces left at either end when the year stood first or last.
  val after = yearRegex.replace(before, "").trim(',', ' ')
  dateFormat.applyPattern(after)
  return dateFormat
}

private fun localizedTimePattern(): String {
  val language = getSelectedLocale().language

  // English gets a 12-hour clock with an AM/PM marker, every other language a 24-hour clock.
  return if (language.lowercase(Locale.ROOT) == "en")
    "hh:mm aa"
  else
    "HH:mm"
}

fun Date.formatTime(): String = createTimeFormat().format(this)

fun createDateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.SHORT, getSelectedLocale())

/**
 * The short date instance must be a SimpleDateFormat, otherwise the cast throws.
 */
private fun createDateFormatWithoutYear() = removeYearPattern(
  DateFormat.getDateInstance(DateFormat.SHORT, getSelectedLocale()) as SimpleDateFormat
)

private fun createBirthDateFormat(): DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getSelectedLocale())

private fun createIso8601Format(): DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", getSelectedLocale())

fun createDateFormatLong(): DateFormat = DateFormat.getDateInstance(
  DateFormat.LONG, getSelectedLocale()
)

private fun createDateTimeFormat(): DateFormat = DateFormat.getDateTimeInstance(
  DateFormat.SHORT, DateFormat.SHORT, getSelectedLocale()
)

private fun createDateTimeFormatWithoutYear() = removeYearPattern(
  DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, getSelectedLocale()) as SimpleDateFormat
)

private fun createDateTimeNumbersFormat(): DateFormat = SimpleDateFormat("yyyyMMddHHmmss", getSelectedLocale())

fun createHmsFormat(): DateFormat = SimpleDateFormat("HH:mm:ss", getSelectedLocale())

fun createTimeFormat(): DateFormat = SimpleDateFormat(localizedTimePattern(), getSelectedLocale())

fun Date.formatDate(): String = createDateFormat().format(this)

fun Date.formatDateLong(): String = createDateFormatLong().format(this)

fun Date.formatDateTime(): String = createDateTimeFormat().format(this)

fun Date.formatDateWithoutYear(): String = createDateFormatWithoutYear().format(this)

fun Date.formatDateTimeNumbersOnly(): String = createDateTimeNumbersFormat().format(this)

fun formatNowNumbersOnly(): String = Date(System.currentTimeMillis()).formatDateTimeNumbersOnly()

fun Date.formatDateTimeWithoutYear(): String = createDateTimeFormatWithoutYear().format(this)

fun Date.formatBirthDate(): String = createBirthDateFormat().format(this)

fun Date.formatDateIso8601(): String = createIso8601Format().format(this)

fun Date.formatTimeMinutesAndSeconds(): String = createMinutesSecondsFormat().format(this)

/**
 * Strings that ZonedDateTime cannot parse give the current time, so a failed parse looks like now
 * to the caller.
 */
fun parseCalendar(dateString: String): Calendar = try {
  GregorianCalendar.from(
    ZonedDateTime.parse(dateString)
  )
} catch (e: Exception) {
  Calendar.getInstance()
}

/**
 * Same fallback as parseCalendar: unparseable input gives the current moment.
 */
fun parseDate(dateString: String): Date = try {
  Date.from(ZonedDateTime.parse(dateString).toInstant())
} catch (e: Exception) {
  Date()
}
