package app.component

import app.di.cache.DefaultVignettePurchaser
import app.injection.field.UnsuccessfulPurchaseFragment
import app.lannebex.ValidVignetteListFragment
import app.login.viewmodel.LoginViewModel
import app.network.UserNavigationViewModel
import app.payment.data.PaymentRepositoryImpl
import app.payment.result.PaymentResultViewModel
import app.purchase5.PurchasePresenter
import app.vehicles.VehicleRepository
import app.vignette.list.VignetteListFragment
import app.vignette.navigation.VignetteTabNavigator
import app.vignette.purchase.SuccessfulPurchaseFragment
import app.vignette.repository.VignetteStatusRepositoryImpl
import app.vignette.start.VignetteStartFragment
import app.vignette.typelist.TypeListFragment
import app.vignette.types.VignetteTypeViewModel
import app.vignette2.VignettePurchaseViewModel
import billing.di.VignettePurchaseSummaryFragment
import com.obrevik.nmfrvignette.NmfrVignetteModule
import elsaza.ElsaZaFragment
import app.vignette.invalid.InvalidVignettesPresenter
import vignette.list.VignetteListPresenter
import vignette.ui.VignetteDetailsFragment
import vignette.vehicle.VignetteVehicleViewModel
import vignette2.OverviewFragment

/**
 * Builds the vignette module's component: one vignette service per component, a new presenter
 * for every screen it injects.
 */
class VignetteComponentBuilder private constructor() {
    private var dependencies: VignetteModuleDependencies? = null
    private var apiProvider: VignetteApiProvider? = null

    fun dependencies(dependencies: VignetteModuleDependencies) = apply { this.dependencies = dependencies }

    fun apiProvider(apiProvider: VignetteApiProvider) = apply { this.apiProvider = apiProvider }

    fun build(): VignetteComponent = Component(checkNotNull(dependencies), checkNotNull(apiProvider))

    private class Component(
        private val deps: VignetteModuleDependencies,
        private val api: VignetteApiProvider,
    ) : VignetteComponent {
        private val vignetteService by lazy {
            val retrofit = api.createRetrofit(api.okHttpClient, api.createMoshi())
            api.createVignetteApi(retrofit, api.createWebService(retrofit))
        }

        private fun vehicles() = VehicleRepository(deps.userService, deps.vehicleService)

        override fun inject(vignetteModule: NmfrVignetteModule) {}

        override fun inject(fragment: VignetteStartFragment) {
            fragment.presenter = LoginViewModel(vehicles(), deps.userModuleNavigator, deps.vignetteModuleNavigator)
        }

        override fun inject(fragment: OverviewFragment) {
            fragment.presenter = VignetteVehicleViewModel(
                vehicles(), deps.userModuleNavigator, deps.vehicleModuleNavigator, deps.internalNavigator
            )
            fragment.moduleComponent = deps.configuration
        }

        override fun inject(fragment: VignetteListFragment) {
            fragment.presenter = VignetteListPresenter(
                app.factory.pair.VignetteRepositoryImpl(deps.userService, vignetteService),
                deps.userModuleNavigator,
                deps.internalNavigator
            )
            fragment.component = deps.configuration
        }

        override fun inject(fragment: TypeListFragment) {
            fragment.configuration = deps.configuration
            fragment.presenter = VignetteTypeViewModel(
                vignette3.VignetteRepositoryImpl(deps.userService, vignetteService),
                deps.userModuleNavigator,
                deps.lanlaToModuleNavigator
            )
        }

        override fun inject(fragment: VignettePurchaseSummaryFragment) {
            fragment.presenter = VignettePurchaseViewModel(
                PaymentRepositoryImpl(deps.userService, deps.billingService, vignetteService),
                deps.userModuleNavigator,
                deps.billingModuleNavigator,
                deps.internalNavigator
            )
            fragment.configuration = deps.billingConfiguration
        }

        override fun inject(fragment: ElsaZaFragment) {
            fragment.presenter = PaymentResultViewModel(
                VignetteStatusRepositoryImpl(deps.userService, vignetteService),
                deps.userModuleNavigator,
                deps.internalNavigator
            )
            fragment.configuration = deps.configuration
        }

        override fun inject(fragment: SuccessfulPurchaseFragment) {
            fragment.presenter = VignetteTabNavigator(deps.userModuleNavigator, deps.lanlaToModuleNavigator)
        }

        override fun inject(fragment: UnsuccessfulPurchaseFragment) {
            fragment.presenter = PurchasePresenter(
                deps.userModuleNavigator,
                deps.internalNavigator,
                DefaultVignettePurchaser(deps.userService, vignetteService),
                deps.lanlaToModuleNavigator
            )
        }

        override fun inject(fragment: VignetteDetailsFragment) {
            fragment.presenter = UserNavigationViewModel(
                deps.userModuleNavigator,
                deps.vignetteModuleNavigator,
                deps.lanlaToModuleNavigator
            )
        }

        override fun inject(fragment: ValidVignetteListFragment) {
            fragment.presenter = InvalidVignettesPresenter(
                app.vignette.VignetteRepositoryImpl(deps.userService, vignetteService),
                deps.userModuleNavigator,
                deps.internalNavigator
            )
            fragment.injector = deps.configuration
        }
    }

    companion object {
        @JvmStatic
        fun builder() = VignetteComponentBuilder()
    }
}
