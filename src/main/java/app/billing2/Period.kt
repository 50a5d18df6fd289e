/*
 * Pairs a required validity date range with an optional marketable flag and range.
 */
package app.billing2

import java.util.Date

data class Period(
        val validityStart: Date,
        val validityEnd: Date,
        val marketable: Boolean?,
        val marketableStart: Date?,
        val marketableEnd: Date?
)
