package app.galbenix.di

import app.brinobex.ParkingHeaderItem
import app.brinobex.ParkingViewFactory
import app.di.parking.ParkingDetailsFragment
import app.injection.members.ParkingSuccessFragment
import app.parking.ui.ParkingDetailFragment
import app.parking.ui.ParkingListFragment
import app.parking.ui.ParkingListFragment2
import app.parking6.ActiveParkingViewModel
import app.parking6.ParkingHomeViewModel
import app.tickets2.SharedPreferencesTicketStore
import app.zone.ZoneSelectionViewModel
import billing.wiring.ParkingSummaryFragment
import com.obrevik.galbenix.GalbeNixModule
import parking.stop.ParkingSuccessfulStopFragment
import parking7.GarageFragment
import parking7.ParkingStartFragment
import parking7.ParkingStreetFragment
import payment.PaymentFragment
import tabs.LanlaToRouter
import ui.paymentfailed.PaymentFailedFragment
import zonelist.ui.ZoneListFragment

/** What the parking module and its screens take from their component. */
interface GalbeNixComponent {
    val parkingTab: ParkingTab
    fun inject(module: GalbeNixModule)
    fun fragmentComponent(): GalbeNixComponentBuilder.FragmentComponent
}

/** The parking dashboard shortcut. */
class ParkingTab(val menuItem: ParkingHeaderItem)

/**
 * Builds the parking component from the host's dependencies and the API provider: one parking API
 * and one daily ticket store per component, the start and active-parking presenters shared by the
 * screens, a new presenter for every other screen it injects.
 */
class GalbeNixComponentBuilder private constructor() {
    private var dependencies: ParkingDependencies? = null
    private var apiProvider: ParkingApiProvider? = null

    fun dependencies(dependencies: ParkingDependencies) = apply { this.dependencies = dependencies }

    fun apiProvider(apiProvider: ParkingApiProvider) = apply { this.apiProvider = apiProvider }

    fun build(): GalbeNixComponent = Component(checkNotNull(dependencies), checkNotNull(apiProvider))

    interface FragmentComponent {
        fun inject(fragment: ParkingStartFragment)
        fun inject(fragment: ParkingStreetFragment)
        fun inject(fragment: GarageFragment)
        fun inject(fragment: ZoneListFragment)
        fun inject(fragment: ParkingSummaryFragment)
        fun inject(fragment: PaymentFragment)
        fun inject(fragment: PaymentFailedFragment)
        fun inject(fragment: ParkingSuccessFragment)
        fun inject(fragment: ParkingListFragment2)
        fun inject(fragment: ParkingListFragment)
        fun inject(fragment: ParkingDetailFragment)
        fun inject(fragment: ParkingDetailsFragment)
        fun inject(fragment: ParkingSuccessfulStopFragment)
    }

    private class Component(
        private val deps: ParkingDependencies,
        private val api: ParkingApiProvider,
    ) : GalbeNixComponent, FragmentComponent {
        private val service by lazy {
            val retrofit = api.createRetrofit(api.getOkHttpClient(), api.createMoshi())
            api.createParkingApi(retrofit, api.createWebService(retrofit))
        }
        private val ticketStore by lazy { SharedPreferencesTicketStore(deps.getContext()) }
        private val user get() = deps.getUserService()
        private val navigator get() = deps.getParkingModuleNavigator()
        private val account get() = deps.getUserModuleNavigator()
        private val tabs get() = deps.getLanlaToModuleNavigator()

        private val activeParking by lazy {
            ActiveParkingViewModel(
                deps.provideWalletFlow(app.parking5.ParkingRepositoryImpl(user, service, deps.getVehicleService())),
                navigator
            )
        }
        private val home by lazy {
            ParkingHomeViewModel(
                app.parking5.ParkingRepositoryImpl(user, service, deps.getVehicleService()),
                account, deps.getVehicleModuleNavigator(), navigator
            )
        }
        private fun lists() = parking.repository.ParkingRepositoryImpl(user, service, ticketStore)

        override val parkingTab by lazy { ParkingTab(ParkingHeaderItem(ParkingViewFactory(LanlaToRouter(tabs)))) }

        override fun inject(module: GalbeNixModule) {
            module.presenter = activeParking
        }

        override fun fragmentComponent(): FragmentComponent = this

        override fun inject(fragment: ParkingStartFragment) {
            fragment.presenter = home
            fragment.activeParkingIndicatorPresenter = activeParking
        }

        override fun inject(fragment: ParkingStreetFragment) {
            parking7.ParkingMembersInjector.injectParkingCallback(fragment, home)
            parking7.ParkingMembersInjector.injectParkingListener(fragment, deps.getParkingConfiguration())
        }

        override fun inject(fragment: GarageFragment) {
            fragment.presenter = home
        }

        override fun inject(fragment: ZoneListFragment) {
            fragment.presenter = ZoneSelectionViewModel(parking5.ParkingRepository(user, service), tabs, account)
            fragment.configuration = deps.getParkingConfiguration()
        }

        override fun inject(fragment: ParkingSummaryFragment) {
            fragment.presenter = brinobex.ParkingViewModel(
                app.parking2.ParkingRepositoryImpl(user, service, deps.getBillingService()),
                navigator, deps.getBillingModuleNavigator(), account
            )
            fragment.configuration = deps.getBillingConfiguration()
        }

        override fun inject(fragment: PaymentFragment) {
            fragment.presenter = norvizo.NorviZoViewModel(app.parking.data.ParkingRepository(user, service), navigator, tabs, account)
            fragment.configuration = deps.getParkingConfiguration()
        }

        override fun inject(fragment: PaymentFailedFragment) {
            fragment.presenter = parking.viewmodel.ParkingViewModel(parking3.ParkingRepositoryImpl(user, service), navigator, tabs, account)
        }

        override fun inject(fragment: ParkingSuccessFragment) {
            fragment.presenter = app.parking7.ParkingStopViewModel(
                app.di.service.ParkingRepositoryImpl(user, service, ticketStore), navigator, account
            )
            fragment.activeParkingIndicatorPresenter = activeParking
        }

        override fun inject(fragment: ParkingListFragment2) {
            fragment.presenter = parking4.ParkingEntryViewModel(lists(), account, tabs)
        }

        override fun inject(fragment: ParkingListFragment) {
            fragment.presenter = parking4.ActiveParkingViewModel(lists(), navigator)
        }

        override fun inject(fragment: ParkingDetailFragment) {
            fragment.presenter = parking4.ClosedParkingViewModel(lists(), navigator)
        }

        override fun inject(fragment: ParkingDetailsFragment) {
            fragment.configuration = deps.getParkingConfiguration()
            fragment.presenter = app.parking4.ParkingStopViewModel(
                parking2.ParkingRepositoryImpl(user, service, ticketStore), account, navigator
            )
        }

        override fun inject(fragment: ParkingSuccessfulStopFragment) {
            fragment.presenter = app.inject.ParkingSelectionPresenter(
                app.di.factory.ParkingRepository(user, service), navigator, tabs, account
            )
            fragment.activeParkingIndicatorPresenter = activeParking
        }
    }

    companion object {
        @JvmStatic
        fun builder() = GalbeNixComponentBuilder()
    }
}
