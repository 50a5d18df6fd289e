/*
 * Lets a CouponListFragment receive its dependencies through member injection.
 */
package coupon.di

import app.coupon6.CouponListFragment

interface CouponListInjector {

    fun inject(fragment: CouponListFragment)

}
