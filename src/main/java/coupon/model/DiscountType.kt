/*
 * Kinds of coupon discount; any unrecognized name parses to FREE_TEXT.
 */
package coupon.model

enum class DiscountType {
    HUF,
    PERCENTAGE,
    FREE_TEXT
}
