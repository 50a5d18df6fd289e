/*
 * Formats one day's hours as "open - close", or returns null when both are null or blank; for
 * example, open "08:00" with close null gives "08:00 - ".
 */
package app.dto.mapping

import com.obrevik.government.network.dto.OpeningHoursDayDto

fun OpeningHoursDayDto.toOpeningHoursText(): String? {
    val openText = this.open
    val closeText = this.close

    return if (openText.isNullOrBlank() && closeText.isNullOrBlank()) {
        null
    } else {
        val from = openText ?: ""
        val to = closeText ?: ""
        "$from - $to"
    }
}
