/*
 * Formats one day's hours as "open - close". A missing side becomes empty, and null is returned
 * when both are blank.
 */
package app.mapping

import com.obrevik.places.network.dto.OpeningHoursDayDto

fun OpeningHoursDayDto.toOpeningHoursText(): String? {
    return if (open.isNullOrBlank() && close.isNullOrBlank()) {
        null
    } else {
        "${open ?: ""} - ${close ?: ""}"
    }
}
