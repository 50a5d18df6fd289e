/*
 * Exposes the internal DefaultPlacesModule through the PlacesModuleFactory interface, forwarding
 * every argument by name and returning a new module on each call.
 */
package com.obrevik.places

import androidx.annotation.Keep
import com.obrevik.common.places.PlacesModule
import app.places.PlacesModuleFactory
import app.navigation3.AccountNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import app.coupon.service.CouponValidationService

/**
 * Keep stops code shrinking from removing or renaming the class. Null navigators are passed
 * through unchanged, so a missing one fails inside the module's constructor rather than here.
 */
@Keep
internal class DefaultPlacesModuleFactory : PlacesModuleFactory {
    override fun getPlacesModule(
        placesModuleNavigator: PlaceItemNavigator?,
        okHttpClient: OkHttpClient,
        userService: CouponValidationService,
        userModuleNavigator: AccountNavigator?,
        configuration: PlacesModule.PlacesConfig,
        lanlaToModuleNavigator: TabNavigator,
        typeId: String,
    ): PlacesModule = DefaultPlacesModule(
        placesModuleNavigator = placesModuleNavigator,
        okHttpClient = okHttpClient,
        userService = userService,
        userModuleNavigator = userModuleNavigator,
        configuration = configuration,
        lanlaToModuleNavigator = lanlaToModuleNavigator,
        typeId = typeId
    )
}
