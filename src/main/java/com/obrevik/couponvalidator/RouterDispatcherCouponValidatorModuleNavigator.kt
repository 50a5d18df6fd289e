/*
 * Turns coupon validator navigation requests into router calls on the module's route paths. It
 * passes the coupon id and title to the reader and statistics screens in a Bundle.
 */
package com.obrevik.couponvalidator

import android.os.Bundle
import androidx.annotation.Keep
import app.navigation3.CouponCodesNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherCouponValidatorModuleNavigator(private val router: Navigator) :
        CouponCodesNavigator {

    /**
     * Both screens receive the same keys, couponId and couponTitle, so code reading the Bundle
     * must use these exact strings.
     */
    private fun getCouponInfoBundle(couponId: String, couponTitle: String): Bundle {
        val bundle = Bundle()
        bundle.putString("couponId", couponId)
        bundle.putString("couponTitle", couponTitle)
        return bundle
    }

    fun showReadableCouponList() {
        router.resetStack("/couponvalidator/list")
    }

    override fun readCouponCodes(couponId: String, couponTitle: String) {
        router.dispatch("/couponvalidator/reader",
                getCouponInfoBundle(couponId, couponTitle))
    }

    override fun showCouponStatistics(couponId: String, couponTitle: String) {
        router.dispatch("/couponvalidator/stats",
                getCouponInfoBundle(couponId, couponTitle))
    }

    override fun back() {
        router.navigateUp()
    }
}
