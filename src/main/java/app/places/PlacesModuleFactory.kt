/*
 * Declares how a PlacesModule is built from an HTTP client, a coupon validation service, a
 * configuration, a type id and navigators. The place and account navigators may be null, while the
 * tab navigator is required.
 */
package app.places

import com.obrevik.common.places.PlacesModule
import app.navigation3.AccountNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService

interface PlacesModuleFactory {
    fun getPlacesModule(
        placesModuleNavigator: PlaceItemNavigator?,
        okHttpClient: OkHttpClient,
        userService: CouponValidationService,
        userModuleNavigator: AccountNavigator?,
        configuration: PlacesModule.PlacesConfig,
        lanlaToModuleNavigator: TabNavigator,
        typeId: String,
    ): PlacesModule
}
