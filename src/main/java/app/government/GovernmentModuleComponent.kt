/*
 * Keeps a government module, a navigator and a user service, exposing only the navigator.
 */
package app.government

import app.navigation3.PlaceNavigator
import com.obrevik.government.GovernmentModule
import app.coupon.service.CouponValidationService as UserService

class GovernmentModuleComponent(
    private val governmentModule: GovernmentModule,
    private val governmentModuleNavigator: PlaceNavigator,
    private val userService: UserService
) {

    /**
     * Returns the navigator passed to the constructor.
     */
    fun getNavigator(): PlaceNavigator = governmentModuleNavigator
}
