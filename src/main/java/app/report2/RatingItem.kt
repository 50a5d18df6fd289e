/*
 * Pairs a report's id with the rating given to it.
 */
package app.report2

data class RatingItem(val reportId: String, val rating: RatingValue)
