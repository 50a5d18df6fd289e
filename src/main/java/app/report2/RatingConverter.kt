/*
 * Translates between rating values and their lowercase names "like" and "dislike".
 */
package app.report2

object RatingConverter {
    @JvmStatic
    fun parseRating(name: String?): RatingValue? {
        // Any other name, including null or "Like", gives null.
        return when (name) {
            "like" -> RatingValue.LIKE
            "dislike" -> RatingValue.DISLIKE
            else -> null
        }
    }

    @JvmStatic
    fun toName(rating: RatingValue): String {
        // Every value other than LIKE maps to "dislike".
        return when (rating) {
            RatingValue.LIKE -> "like"
            else -> "dislike"
        }
    }
}
