/*
 * Pairs a line name with its validation code string.
 */
package app.billing2

data class MetroLinesResponse(
        val name: String,
        val validationCode: String
)
