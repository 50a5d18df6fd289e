/*
 * Builds one feature module per place type. It wires the navigators, HTTP client and configuration
 * into a dependency component, offers two route patterns that create the list and detail
 * fragments, and registers itself in a shared map. Its title doubles as the fragment tag and
 * instance key, matching the key refresh() stores it under.
 */
package com.obrevik.places

import com.obrevik.common.places.PlacesModule
import app.places.di.DaggerPlacesComponent
import app.places.di.PlacesConfigHolder
import app.places.di.PlacesNavigators
import app.places.di.PlacesNetworkModule
import app.places.di.PlacesServiceFactory
import app.navigation3.AccountNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import okhttp3.OkHttpClient
import app.rating.PlaceDetailsFragment
import app.map.PlaceListFragment
import app.coupon.service.CouponValidationService

internal class DefaultPlacesModule(
    placesModuleNavigator: PlaceItemNavigator?,
    okHttpClient: OkHttpClient,
    userService: CouponValidationService,
    userModuleNavigator: AccountNavigator?,
    private val configuration: PlacesModule.PlacesConfig,
    lanlaToModuleNavigator: TabNavigator,
    private val typeId: String,
) : PlacesModule {
    /**
     * For example, typeId "cafe" gives "DefaultPlacesModule/cafe". It is set before component is
     * built, and component receives this.
     */
    override val title = "${DefaultPlacesModule::class.java.simpleName}/$typeId"

    /**
     * Built once per instance, and both navigator arguments are force-unwrapped here, so
     * constructing with either one null throws.
     */
    val component = DaggerPlacesComponent.builder()
        .setPlacesModule(PlacesConfigHolder(configuration))
        .setApiModule(
            PlacesNavigators(
                placesModule = this,
                placesModuleNavigator = placesModuleNavigator!!,
                userService = userService,
                userModuleNavigator = userModuleNavigator!!,
                lanlaToModuleNavigator = lanlaToModuleNavigator
            )
        )
        .setNetworkModule(
            PlacesNetworkModule(
                userService = userService,
                okHttpClient = okHttpClient,
            )
        )
        .setUtilityModule(
            PlacesServiceFactory(
                configuration = configuration,
                userService = userService,
                okHttpClient = okHttpClient
            )
        )
        .build()

    override val actions
        get() = mapOf(
            "/places/${typeId}" to {
                PlaceListFragment.newInstance(tag = title, typeId = typeId)
            },
            "/places/${typeId}/(?<placeId>.*)" to {
                PlaceDetailsFragment.newInstance(instanceKey = title)
            }
        )

    companion object {
        // getModule returns null for a title until refresh() runs, and a later module with the
        // same type id replaces the earlier entry.
        private val modules = mutableMapOf<String, PlacesModule>()

        fun getModule(tag: String) = modules[tag]
    }

    override fun refresh() {
        modules[title] = this
    }

    /**
     * Empty when mapOptions is null, otherwise a list of one element.
     */
    override val items
        get() = listOfNotNull(
            configuration.mapOptions
        )
}
