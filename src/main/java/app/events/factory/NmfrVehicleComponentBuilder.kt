package app.events.factory

import app.vehicle.VehicleViewModel
import app.vehicle.data.VehicleRepositoryImpl
import app.vehicle.di.NmfrVehicleComponent
import app.vehicle.di.NmfrVehicleConfigHolder
import app.vehicle.di.NmfrVehicleDependencies
import app.vehicle.di.NmfrVehicleNetworkModule
import app.vehiclelist.TicketsMembersInjector
import app.vehiclelist.VehicleListFragment
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import interactors.InteractorBinder
import interactors.InteractorListener
import pelneren.VignetteInteractorListener
import pelneren.VignetteInteractorProvider
import vehicle.api.VehicleService
import vehicle.details.VehicleDetailsFragment
import vehicle.list.VehicleListViewModel

/**
 * Builds the vehicle module's component: one vehicle service per component, a new view model for
 * every screen it injects.
 */
class NmfrVehicleComponentBuilder private constructor() {
    private var configHolder: NmfrVehicleConfigHolder? = null
    private var dependencies: NmfrVehicleDependencies? = null
    private var networkModule: NmfrVehicleNetworkModule? = null

    fun configHolder(configHolder: NmfrVehicleConfigHolder) = apply { this.configHolder = configHolder }

    fun dependencies(dependencies: NmfrVehicleDependencies) = apply { this.dependencies = dependencies }

    fun networkModule(networkModule: NmfrVehicleNetworkModule) = apply { this.networkModule = networkModule }

    fun build(): NmfrVehicleComponent =
        Component(checkNotNull(configHolder), checkNotNull(dependencies), checkNotNull(networkModule))

    private class Component(
        private val configHolder: NmfrVehicleConfigHolder,
        private val dependencies: NmfrVehicleDependencies,
        private val network: NmfrVehicleNetworkModule,
    ) : NmfrVehicleComponent {
        private val vehicleService: VehicleService by lazy {
            val retrofit = network.provideRetrofit(network.okHttpClient, network.provideMoshi())
            network.createVehicleRepository(retrofit, network.provideWebService(retrofit))
        }

        override fun getModuleDependencies(): InteractorListener = object : InteractorListener {
            override fun onChanged(listFragment: VehicleListFragment) {
                val repository = InteractorBinder.bind(VehicleRepositoryImpl(vehicleService, dependencies.userService))
                TicketsMembersInjector.injectTicketListener(
                    listFragment,
                    VehicleListViewModel(repository, dependencies.nmfrVehicleModuleNavigator, dependencies.userModuleNavigator)
                )
            }
        }

        override fun inject(module: NmfrVehicleModule) {
            module.injectedVehicleService = vehicleService
        }

        override fun getRouter(): VignetteInteractorListener = object : VignetteInteractorListener {
            override fun onEvent(fragment: VehicleDetailsFragment) {
                val interactor = VignetteInteractorProvider.provideInteractor(
                    vehicle.VehicleRepositoryImpl(vehicleService, dependencies.userService)
                )
                fragment.presenter =
                    VehicleViewModel(interactor, dependencies.nmfrVehicleModuleNavigator, dependencies.userModuleNavigator)
                fragment.configuration = configHolder.configuration
            }
        }
    }

    companion object {
        @JvmStatic
        fun builder() = NmfrVehicleComponentBuilder()
    }
}
