/*
 * Groups a station's pollution readings with an optional measurement date.
 */
package app.pollution2

import java.util.Date

data class PollutionDataSnapshot(
    val list: List<PollutionData>,
    val measurementDate: Date?,
    val stationName: String
)
