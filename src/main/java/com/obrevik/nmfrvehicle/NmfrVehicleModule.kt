/*
 * Builds a dependency component for the vehicle feature from the constructor's services and
 * configuration, then uses it to fill this object's own injected field. It also exposes a menu
 * title, optional menu item and route-to-fragment factories through MenuProvider. The component is
 * built in a property initializer that runs before the init block injects, so declaration order
 * matters. The companion instance is set only when refresh is called.
 */
package com.obrevik.nmfrvehicle

import app.vehicle.di.NmfrVehicleComponent
import app.events.factory.NmfrVehicleComponentBuilder
import app.vehicle.di.NmfrVehicleConfigHolder
import app.vehicle.di.NmfrVehicleDependencies
import app.vehicle.di.NmfrVehicleNetworkModule
import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import okhttp3.OkHttpClient
import app.ui.BaseAppBarFragment
import app.ui.MenuItem2
import app.ui.MenuProvider
import app.coupon.service.CouponValidationService
import vehicle.api.VehicleService
import vehicle.details.VehicleDetailsFragment
import app.vehiclelist.VehicleListFragment
import javax.inject.Inject

class NmfrVehicleModule(
    userService: CouponValidationService,
    okHttpClient: OkHttpClient,
    private val configuration: ModuleConfiguration,
    nmfrVehicleModuleNavigator: VehicleNavigator,
    userModuleNavigator: AccountNavigator,
) : MenuProvider {
    /**
     * Simple class name, returned as the menu title.
     */
    private val tag = NmfrVehicleModule::class.java.simpleName

    @Inject
    lateinit var injectedVehicleService: VehicleService

    /**
     * The module passes itself into the dependencies while its own construction is still running.
     * The same configuration goes to both the config holder and the network module.
     */
    val component: NmfrVehicleComponent =
        NmfrVehicleComponentBuilder
            .builder()
            .configHolder(NmfrVehicleConfigHolder(this.configuration))
            .dependencies(
                NmfrVehicleDependencies(
                    userService,
                    userModuleNavigator,
                    this,
                    nmfrVehicleModuleNavigator,
                ),
            ).networkModule(NmfrVehicleNetworkModule(userService, this.configuration, okHttpClient))
            .build()

    init {
        // Runs after component is assigned, because Kotlin runs property initializers and init
        // blocks in declaration order; it fills injectedVehicleService.
        component.inject(this)
    }

    /**
     * Returns the injected field directly, so reading it before component.inject has run throws
     * UninitializedPropertyAccessException.
     */
    val vehicleServiceOrNull: VehicleService
        get() = injectedVehicleService

    override fun refresh() {
        // Publishes this object as the companion instance; until some refresh call runs, reading
        // instance throws UninitializedPropertyAccessException.
        instance = this
    }

    override val title: String get() = tag

    /**
     * Empty list when configuration.module is null, otherwise a one-item list.
     */
    override val items: List<MenuItem2> get() = listOfNotNull(configuration.module)

    /**
     * Each read builds a new map, and each lambda makes a fresh fragment per call. The keys must
     * match the routes that RouterDispatcherNmfrVehicleModuleNavigator dispatches.
     */
    override val actions: Map<String, () -> BaseAppBarFragment> get() =
        mapOf(
            "/nmfrvehicle" to { VehicleListFragment() },
            "/nmfrvehicle/details" to { VehicleDetailsFragment() },
        )

    companion object {
        lateinit var instance: NmfrVehicleModule
    }

    interface ModuleConfiguration {
        val moduleName: String
        val module: MenuItem2?
        val serverBaseUrl: String
    }
}
