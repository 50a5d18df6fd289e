/*
 * Bundles the report module, the CouponValidationService and three navigators into one constructor
 * dependency; only reportModule stays private, and the other four are exposed as read-only
 * properties.
 */
package hw

import com.obrevik.report.ReportModule
import app.navigation3.AccountNavigator
import app.navigation3.ReportNavigator
import app.navigation3.TabNavigator
import app.coupon.service.CouponValidationService

class ReportNavigationHolder(
    private val reportModule: ReportModule,
    val userService: CouponValidationService,
    val reportModuleNavigator: ReportNavigator,
    val userModuleNavigator: AccountNavigator,
    val lanlaToModuleNavigator: TabNavigator,
)
