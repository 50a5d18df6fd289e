package couponresources

import com.obrevik.budapest13.R

/** Resource ids of the coupon request screens. */
object CouponStrings {
    val couponTab = R.string.menuItemCoupon
}
