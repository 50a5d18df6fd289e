package app.events.factory

import app.activation.ActivateTokenPresenter
import app.card2.CardOverviewRepositoryImpl
import app.selrora.balance.BalanceSourceImpl
import app.sshstorage.EncryptedCredentialStore
import app.sshstorage.SshCardPreferences
import app.sshstorage.SshTokenPreferences
import app.sshstorage.SshWidgetPreferences
import com.obrevik.selrora.SelroRaModule
import selrora.SelroraShortcutItem
import selrora.SelroraViewFactory
import selrora.card.SelroRaCardPresenter
import selrora.di.NfcActivationProvider
import selrora.di.SelroRaComponent
import selrora.di.SelroRaConfigHolder
import selrora.di.SelroRaNetworkModule
import selrora.di.SelroRaProvidesModule
import survey.card.SurveyRepositoryImpl
import teldarex.SelroRaCardViewModel
import ui.downloadhce.DownloadHceFragment
import app.login2.LoginViewModel
import selrora.login.SelroRaLoginFragment
import selrora.details.SelroRaDetailsFragment
import enroll.EnrollPresenter
import selrora.enroll.form.AccountStatusStepFragment
import selrora.enroll.form.CompletedStepFragment
import selrora.enroll.form.EnrollComponent
import selrora.enroll.form.EnrollFragment
import selrora.enroll.form.GarlaZoFragment

/**
 * Builds the card enrolment module's component: one session-aware card service, one set of stores
 * and one card view model per component; a new NFC repository for each user of it.
 */
class DaggerSelroRaComponent private constructor() {
    private var module: SelroRaProvidesModule? = null
    private var configHolder: SelroRaConfigHolder? = null
    private var networkModule: SelroRaNetworkModule? = null
    private var nfcActivation: NfcActivationProvider? = null

    fun selroRaProvidesModule(module: SelroRaProvidesModule) = apply { this.module = module }

    fun selroRaConfigHolder(configHolder: SelroRaConfigHolder) = apply { this.configHolder = configHolder }

    fun selroRaNetworkModule(networkModule: SelroRaNetworkModule) = apply { this.networkModule = networkModule }

    fun nfcActivationProvider(nfcActivation: NfcActivationProvider) = apply { this.nfcActivation = nfcActivation }

    fun build(): SelroRaComponent =
        Component(checkNotNull(module), checkNotNull(configHolder), checkNotNull(networkModule), checkNotNull(nfcActivation))

    companion object {
        @JvmStatic
        fun builder() = DaggerSelroRaComponent()
    }

    private class Component(
        private val module: SelroRaProvidesModule,
        @Suppress("unused") private val configHolder: SelroRaConfigHolder,
        private val network: SelroRaNetworkModule,
        private val nfcActivation: NfcActivationProvider,
    ) : SelroRaComponent {
        private val context get() = module.context
        val tokenStore by lazy { network.provideTokenRepository(SshTokenPreferences(context)) }
        val credentialStore by lazy { network.provideCredentialsRepository(EncryptedCredentialStore(context)) }
        val cardStore by lazy { SshCardPreferences(context) }
        val widgetStore by lazy { SshWidgetPreferences(context) }
        private val tokenHelper by lazy { nfcActivation.createTokenHelper() }

        val selroraApi by lazy {
            val retrofit = network.createRetrofit(network.okHttpClient, network.createMoshi())
            network.provideSessionAwareService(network.createWebService(retrofit), tokenStore, credentialStore)
        }

        fun nfcRepository() = nfcActivation.createNfcActivationManager(tokenHelper)

        override val cardViewModel by lazy {
            SelroRaCardViewModel(
                BalanceSourceImpl(selroraApi, cardStore, nfcRepository(), widgetStore),
                module.selroRaModuleNavigator
            )
        }

        override fun inject(module: SelroRaModule) {
            module.selroRaWalletItemPresenter = cardViewModel
        }

        override fun fragmentComponent() = object : SelroRaComponent.FragmentComponent {
            private val presenter by lazy {
                ActivateTokenPresenter(SurveyRepositoryImpl(nfcRepository(), cardStore), module.lanlaToModuleNavigator)
            }

            override fun inject(fragment: DownloadHceFragment) {
                fragment.presenter = presenter
            }
        }

        override fun fragmentInjector() = object : SelroRaComponent.LoginComponent {
            override fun inject(fragment: SelroRaLoginFragment) {
                fragment.presenter = LoginViewModel(
                    selrora.data.SelroRaRepositoryImpl(selroraApi, cardStore, widgetStore),
                    module.selroRaModuleNavigator,
                    module.lanlaToModuleNavigator
                )
            }
        }

        override fun detailsComponent() = object : SelroRaComponent.DetailsComponent {
            override fun inject(fragment: SelroRaDetailsFragment) {
                fragment.presenter = selrora.card2.SelroRaCardViewModel(
                    elretra.SelroRaRepositoryImpl(selroraApi, cardStore, nfcRepository()),
                    module.selroRaModuleNavigator,
                    module.lanlaToModuleNavigator
                )
            }
        }

        override fun enrollComponent() = object : EnrollComponent {
            private val presenter by lazy {
                EnrollPresenter(
                    app.selrora.SelroRaRepositoryImpl(selroraApi, cardStore, widgetStore, credentialStore),
                    module.selroRaModuleNavigator,
                    module.lanlaToModuleNavigator
                )
            }

            override fun bindEnrollCallback(enrollCallback: EnrollFragment) {
                enrollCallback.presenter = presenter
            }

            override fun bindEnrollNavigator(enrollNavigator: CompletedStepFragment) {
                enrollNavigator.presenter = presenter
            }

            override fun bindEnrollListener(enrollListener: AccountStatusStepFragment) {
                enrollListener.presenter = presenter
            }

            override fun bindEnrollRouter(enrollRouter: GarlaZoFragment) {
                enrollRouter.presenter = presenter
            }
        }

        override val widgetComponent = object : SelroRaComponent.WidgetComponent {
            override fun dashboardWidget() = SelroraShortcutItem(
                SelroraViewFactory(
                    SelroRaCardPresenter(CardOverviewRepositoryImpl(cardStore, nfcRepository()), module.selroRaModuleNavigator)
                )
            )
        }
    }
}
