/*
 * Turns discount type names into DiscountType values.
 */
package coupon.model

object DiscountTypeParser {

    /**
     * Matching is exact and case-sensitive, and any other name yields FREE_TEXT, so parse never
     * fails.
     */
    @JvmStatic
    fun parse(name: String): DiscountType =
        when (name) {
            "huf_discount_type" -> DiscountType.HUF
            "percentage_discount_type" -> DiscountType.PERCENTAGE
            else -> DiscountType.FREE_TEXT
        }
}
