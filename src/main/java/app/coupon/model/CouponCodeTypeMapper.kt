/*
 * Turns a text token into a CouponCodeType, with GLOBAL as the fallback.
 */
package app.coupon.model

object CouponCodeTypeMapper {
    @JvmStatic
    fun parseCouponCodeType(readOnlyDataToken: String?): CouponCodeType {
        // Matching is exact and case-sensitive, so null or any unlisted token yields GLOBAL.
        return when (readOnlyDataToken) {
            "generated_code" -> CouponCodeType.GENERATED
            "pre_generated_code" -> CouponCodeType.PRE_GENERATED
            "requested_coupon_code" -> CouponCodeType.REQUESTED
            "marketing_coupon_code" -> CouponCodeType.MARKETING
            else -> CouponCodeType.GLOBAL
        }
    }
}
