/*
 * Pairs a privately held push module with a publicly readable coupon validation service.
 */
package app.push2

import app.coupon.service.CouponValidationService
import com.obrevik.push.PushModule

class PushModuleContext(
    private  val pushModule: PushModule,
    val userService: CouponValidationService
) {
}
