/*
 * Lists the two rating choices, like and dislike, that a report can receive.
 */
package app.report2

enum class RatingValue {
    LIKE, DISLIKE
}
