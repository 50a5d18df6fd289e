/*
 * Survey frequency filter whose toString gives lowercase forms such as one_time.
 */
package survey.model

enum class Frequency {
    ONE_TIME,
    REPEATABLE,
    ALL;

    override fun toString(): String {
        return when (this) {
            ONE_TIME -> "one_time"
            REPEATABLE -> "repeatable"
            ALL -> "all"
        }
    }
}
