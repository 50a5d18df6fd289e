package app.citycard.injection

import app.citycard.details.CityCardDetailsFragment
import app.citycard.wifi.WifiAccessFragment
import app.citycard3.CityCardListener
import app.citycard4.CityCardPresenter
import app.dashboard.shortcut.ShortcutCardItem
import app.dashboard.shortcut.ShortcutViewFactory
import app.di.provider.PlaceDetailsListener
import app.di2.InteractorComponent
import app.model.address.AddressHolder
import app.model.address2.ShortcutItem
import app.provider2.RepositoryComponent
import app.request.personal.AddressStepFragment
import app.request.personal.EnrollCardNumberStepFragment
import app.request.personal.IdentificationStepFragment
import app.request.personal.PersonalInfoStepFragment
import app.request.personal.RequestDescriptionFragment
import app.request.personal.RequestFinishFragment
import app.request.personal.RequestFormFragment
import app.request.personal.RoleSelectionStepFragment
import app.shortcut.ShortcutPresenter
import app.viewmodels.CityCardEntryPresenter
import app.viewmodels.CityCardRequestPresenter
import app.viewmodels.LanlaToLauncher
import app.wifi.EncryptedWifiAccessStorage
import callback2.ResultListener
import citycard.CityCardRepositoryImpl
import citycard.domain.CityCardRequestInteractor
import citycard.ui.CityCardViewFactory
import com.obrevik.citycard.CityCardModule
import dashboard.wifi.WifiDashboardItem
import dashboard.wifi.WifiItemViewFactory
import wallet.WalletRepository
import wifiaccess.WifiAccessViewModel

/**
 * Builds the city card module's component: one card service, wallet presenter and Wi-Fi storage
 * per component; each request flow (one [CityCardListener]) shares one request presenter.
 */
class CityCardComponentBuilder private constructor() {
    private var dependencies: CityCardDependencies? = null
    private var configurationHolder: CityCardConfigurationHolder? = null
    private var networkModule: CityCardNetworkModule? = null

    fun cityCardDependencies(dependencies: CityCardDependencies) = apply { this.dependencies = dependencies }

    fun cityCardConfigurationHolder(holder: CityCardConfigurationHolder) = apply { configurationHolder = holder }

    fun cityCardNetworkModule(module: CityCardNetworkModule) = apply { networkModule = module }

    fun build(): CityCardComponent =
        Component(checkNotNull(dependencies), checkNotNull(configurationHolder).configuration, checkNotNull(networkModule))

    private class Component(
        private val deps: CityCardDependencies,
        private val configuration: CityCardModule.CityCardConfiguration,
        private val network: CityCardNetworkModule,
    ) : CityCardComponent {
        private val service by lazy {
            val retrofit = network.createRetrofit(network.okHttpClient, network.createMoshi())
            network.createCityCardDataSource(retrofit, network.createCityCardWebService(retrofit))
        }
        private val storage by lazy { deps.providePreferenceWifiAccessItemRepository(EncryptedWifiAccessStorage(deps.context)) }
        private val cardRepository by lazy {
            deps.provideDefaultCityCardWalletItemInteractor(CityCardRepositoryImpl(service, deps.userService))
        }
        private val walletPresenter by lazy { CityCardPresenter(cardRepository, deps.cityCardModuleNavigator) }

        private fun shortcutPresenter() = citycard.ui2.CityCardPresenter(cardRepository, deps.cityCardModuleNavigator, configuration)

        override fun inject(module: CityCardModule) {
            module.cityCardWalletItemPresenter = walletPresenter
        }

        override val walletRepository = object : WalletRepository {
            override fun inject(fragment: CityCardDetailsFragment) {
                fragment.configuration = configuration
                fragment.cityCardModuleNavigator = deps.cityCardModuleNavigator
            }
        }

        override val cityCardRepository = ResultListener { it.presenter = walletPresenter }

        override val wifiRepository = object : PlaceDetailsListener {
            override fun onPlaceDetails(fragment: WifiAccessFragment) {
                fragment.presenter = WifiAccessViewModel(
                    app.citycard.CityCardRepositoryImpl(service, deps.userService, storage),
                    deps.cityCardModuleNavigator, deps.userModuleNavigator, deps.governmentModuleNavigator
                )
            }
        }

        override val userNavigator = object : RepositoryComponent {
            override fun repository() = WifiDashboardItem(WifiItemViewFactory(ShortcutPresenter(deps.cityCardModuleNavigator)))
        }

        override val governmentNavigator = object : AddressHolder {
            override val address get() = ShortcutItem(app.model.address2.ShortcutViewFactory(shortcutPresenter()))
        }

        override val cityCardSettings = object : InteractorComponent {
            override fun interactor() = ShortcutCardItem(ShortcutViewFactory(shortcutPresenter()))
        }

        override val lanlaToNavigator: CityCardListener get() = RequestFlow()

        private fun interactor() = CityCardRequestInteractor(service, deps.userService)

        /** One request flow: its step screens share one request presenter. */
        private inner class RequestFlow : CityCardListener {
            private val requestPresenter by lazy { CityCardRequestPresenter(interactor(), deps.cityCardModuleNavigator) }

            override fun onItemSelected(fragment: RoleSelectionStepFragment) {
                fragment.presenter = requestPresenter
                fragment.configuration = configuration
            }

            override fun onClosed(fragment: RequestFormFragment) {
                fragment.presenter = requestPresenter
            }

            override fun onCancelled(fragment: IdentificationStepFragment) {
                fragment.presenter = requestPresenter
                fragment.configuration = configuration
            }

            override fun onError(fragment: EnrollCardNumberStepFragment) {
                fragment.presenter = requestPresenter
            }

            override fun onFailed(fragment: RequestFinishFragment) {
                fragment.presenter = LanlaToLauncher(deps.lanlaToModuleNavigator)
            }

            override fun onPageLoaded(fragment: PersonalInfoStepFragment) {
                fragment.presenter = requestPresenter
            }

            override fun onSuccess(fragment: AddressStepFragment) {
                fragment.presenter = requestPresenter
                fragment.configuration = configuration
            }

            override fun onUpdated(fragment: RequestDescriptionFragment) {
                fragment.presenter = CityCardEntryPresenter(interactor(), deps.cityCardModuleNavigator, deps.userModuleNavigator)
            }
        }
    }

    companion object {
        @JvmStatic
        fun builder() = CityCardComponentBuilder()
    }
}
