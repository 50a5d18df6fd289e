/*
 * Five coupon code kinds, each a possible result of CouponCodeTypeMapper.
 */
package app.coupon.model

enum class CouponCodeType {
    GLOBAL,
    PRE_GENERATED,
    GENERATED,
    REQUESTED,
    MARKETING
}
