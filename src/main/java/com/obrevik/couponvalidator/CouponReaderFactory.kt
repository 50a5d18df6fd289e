/*
 * Builds a fresh CodeReaderFragment on every call, mapped to the reader route.
 */
package com.obrevik.couponvalidator

import app.coupon.reader.CodeReaderFragment
import app.ui.BaseAppBarFragment

internal object CouponReaderFactory : () -> BaseAppBarFragment {

    override fun invoke(): BaseAppBarFragment = CodeReaderFragment()
}
