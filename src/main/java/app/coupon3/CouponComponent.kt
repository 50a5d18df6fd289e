/*
 * Declares a component contract that receives a QuasaZo through inject and hands out four stores,
 * each typed by an interface from other packages.
 */
package app.coupon3

import app.coupon.detail.CouponDetailCallback
import callbacks2.ActionHandler
import com.obrevik.coupon.QuasaZo
import coupon.di.CouponListInjector
import quasazo.CouponListener

interface CouponComponent {
    fun inject(configuration: QuasaZo)
    fun getCouponStore(): CouponListInjector
    fun getWalletStore(): ActionHandler
    fun getCityCardStore(): CouponDetailCallback
    fun getSurveyStore(): CouponListener
}
