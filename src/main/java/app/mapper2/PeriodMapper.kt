/*
 * Converts a period DTO into the model, turning its date strings into parsed dates with parseDate.
 */
package app.mapper2

import app.billing2.Period
import app.ui.parseDate
import com.obrevik.teldetec.network.dto.PeriodDto

object PeriodMapper {
    fun PeriodDto.toPeriod(): Period {
        // The validity bounds are always parsed, while the marketable bounds are parsed only when
        // present and otherwise stay null.
        return Period(
            validityStart = parseDate(this@toPeriod.validityStart),
            validityEnd = parseDate(this@toPeriod.validityEnd),
            marketable = this@toPeriod.marketable,
            marketableStart = this@toPeriod.marketableStart?.let { parseDate(it) },
            marketableEnd = this@toPeriod.marketableEnd?.let { parseDate(it) }
        )
    }
}
