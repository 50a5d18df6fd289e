/*
 * Builds a fresh VoucherStatsFragment on every call, mapped to the statistics route.
 */
package com.obrevik.couponvalidator

import app.coupon.paging.VoucherStatsFragment
import app.ui.BaseAppBarFragment

internal object CouponStatsFactory : () -> BaseAppBarFragment {

    override fun invoke(): BaseAppBarFragment = VoucherStatsFragment()
}
