/*
 * Declares a dashboard component that exposes a cards callback and an editDashboard listener.
 */
package dashboard.module

import app.coupon.validation.CouponValidatorEventListener
import callbacks.EventCallback

interface DashboardComponent {
    val cards: EventCallback

    fun editDashboard(): CouponValidatorEventListener
}
