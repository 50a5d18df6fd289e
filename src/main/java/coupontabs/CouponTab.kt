package coupontabs

import com.obrevik.budapest13.R

/** The menu item (by its text id) that opens the coupon tab. */
object CouponTab {
    val COUPONS = R.string.menuItemCoupon
}
