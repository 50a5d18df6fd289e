/*
 * Builds a fresh VoucherListFragment on every call, mapped to the list route.
 */
package com.obrevik.couponvalidator

import voucher.list.VoucherListFragment
import app.ui.BaseAppBarFragment

internal object CouponListFactory : () -> BaseAppBarFragment {

    override fun invoke(): BaseAppBarFragment = VoucherListFragment()
}
