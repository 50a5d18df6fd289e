/*
 * Groups the places module with the coupon validation service and the navigators for place items,
 * account and tabs into one value.
 */
package app.places.di

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import com.obrevik.places.DefaultPlacesModule

internal class PlacesNavigators(
    private val placesModule: DefaultPlacesModule,
    val placesModuleNavigator: PlaceItemNavigator,
    val userService: CouponValidationService,
    val userModuleNavigator: AccountNavigator,
    val lanlaToModuleNavigator: TabNavigator
)
