/*
 * Turns coupon navigation requests into router calls. Each screen request packs its arguments into
 * a Bundle under fixed keys and sends the route path that QuasaZo.actions maps to a fragment.
 * back, couponList and requestCouponCompleted move through the stack without arguments.
 */
package com.obrevik.coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import core.Navigator
import app.navigation3.CouponNavigator

@Keep
class RouterDispatcherQuasaZoNavigator(private val router: Navigator) :
    CouponNavigator {
    override fun couponDetails(couponId: String) {
        val bundle = Bundle()
        bundle.putString("coupon_id", couponId)
        router.dispatch("/coupon/details", bundle)
    }

    /**
     * The flag travels with a route that actions already maps to
     * CouponListFragment.newInstance(true).
     */
    fun favoriteCouponList() {
        val bundle = Bundle()
        bundle.putBoolean("is_favorites_list", true)
        router.dispatch("/coupon/favorite_list", bundle)
    }

    /**
     * Uses router.replace, unlike every other screen request here, which uses dispatch.
     */
    override fun requestCoupon(coupon: Parcelable) {
        val bundle = Bundle()
        bundle.putParcelable("coupon", coupon)
        router.replace("/coupon/request", bundle)
    }

    /**
     * Shares the /coupon/tc route with showTCOnly; this variant carries the coupon, and a null
     * tcArticleGuid is stored as null.
     */
    override fun showRequestCouponTC(coupon: Parcelable, tcArticleGuid: String?) {
        val bundle = Bundle()
        bundle.putParcelable("coupon", coupon)
        bundle.putString("tc_article_guid", tcArticleGuid)
        router.dispatch("/coupon/tc", bundle)
    }

    /**
     * Sends no coupon; tc_only set to true is what distinguishes this from showRequestCouponTC on
     * the same route.
     */
    override fun showTCOnly(tcArticleGuid: String?) {
        val bundle = Bundle()
        bundle.putBoolean("tc_only", true)
        bundle.putString("tc_article_guid", tcArticleGuid)
        router.dispatch("/coupon/tc", bundle)
    }

    override fun back() {
        router.navigateUp()
    }

    /**
     * Resets the stack to the list route without a bundle.
     */
    fun couponList() {
        router.resetStack("/coupon/list")
    }

    override fun requestCouponCompleted() {
        router.backUntil("/coupon/request_completed")
    }
}
