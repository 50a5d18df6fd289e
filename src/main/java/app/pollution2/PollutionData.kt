/*
 * Holds one pollutant's type, optional measured value and limit values.
 */
package app.pollution2

data class PollutionData(
    val type: String,
    val value: Double?,
    val valueLimitList: List<Double>
)
