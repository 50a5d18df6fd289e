package app.di.billing

import app.checkout.PurchaseViewModel
import app.citylist.CityListPresenter
import app.di.scoped.PurchaseCallbacks
import app.di.session.PurchaseValidationPresenter
import app.di4.ResultCallback
import app.factory.SharedPrefsLastPurchasedStorage
import app.factory.SharedPrefsShownEntriesStorage
import app.factory.SharedPrefsTicketTokenStorage
import app.factory.TicketRepositoryImpl
import app.interaction.InteractorCallback as CityInteractorCallback
import app.interactor2.ActionListener
import app.navigation4.TabNavigationPresenter
import app.navigation6.LanlaToOpener
import app.presentation.UserPurchaseViewModel
import app.purchase.result.PurchaseResultPresenter
import app.purchase.result2.SuccessfulPurchaseFragment
import app.purchase.result2.UnsuccessfulPurchaseFragment
import app.purchase3.PurchaseStornoPresenter
import app.purchase4.PurchaseFlowRouter
import app.report.callback.ReportCallbacks
import app.session.SessionProvider
import app.sessions.ProductTypePresenter
import app.ticket.ProductCallback
import billing.setters.BillingSetters
import callbacks4.ItemCallback
import drasalio.FieldInjector
import interactorbridge.InteractorCallback
import listener.ResultListener
import payment.contract.PaymentView
import payment2.PaymentViewModel
import productlist.ProductListFragment
import productlist.ProductListFragment2
import producttype.ProductTypeListener
import purchase.PurchasePresenter
import purchase.navigation.PurchaseFlowNavigator
import purchasesummary.PurchaseSummaryFragmentInjector
import quadelia.TicketInteractorListener
import ticket.banner.TicketBannerProvider
import ticket.banner.TicketBannerViewFactory
import ticket.callback.Callback
import ticket.refund.ReceiverInjector
import ticketsearch.MetroStationSearchViewModel
import validation.TicketValidationRepository

/**
 * Builds the ticket module's component by hand, wiring the repositories and presenters that
 * exist (the generated AppComponent.java names factories that exist nowhere): one web service
 * and one set of stores per component, a new presenter for every screen it injects.
 */
internal class TicketComponentBuilder private constructor() {
    private var dependencies: TeldeTecDependencies? = null
    private var apiModule: TicketApiModule? = null

    fun teldeTecDependencies(dependencies: TeldeTecDependencies) = apply { this.dependencies = dependencies }

    fun ticketApiModule(apiModule: TicketApiModule) = apply { this.apiModule = apiModule }

    fun build(): TicketComponent = Component(checkNotNull(dependencies), checkNotNull(apiModule))

    companion object {
        fun builder() = TicketComponentBuilder()
    }

    private class Component(
        private val deps: TeldeTecDependencies,
        private val api: TicketApiModule
    ) : TicketComponent {
        private val ticketApi by lazy {
            val retrofit = api.createRetrofit(api.okHttpClient, api.createMoshi())
            api.createTicketRepository(retrofit, api.createWebService(retrofit))
        }
        private val tokens by lazy { deps.providePreferenceTeldeTecTokenRepository(SharedPrefsTicketTokenStorage(deps.context)) }
        private val shown by lazy { deps.providePreferenceTeldeTecLastShownRepository(SharedPrefsShownEntriesStorage(deps.context)) }
        private val lastPurchased by lazy {
            deps.providePreferenceTeldeTecLastPurchasedRepository(SharedPrefsLastPurchasedStorage(deps.context))
        }
        private val users get() = deps.userService
        private val navigator get() = deps.ticketModuleInternalNavigator

        private fun tickets() = TicketRepositoryImpl(users, ticketApi, lastPurchased)
        private fun purchases() = app.purchase.PurchaseRepositoryImpl(users, ticketApi, tokens, shown)
        private fun resultPresenter() = PurchaseResultPresenter(tickets(), deps.ticketModuleNavigator, deps.lanlaToModuleNavigator)

        override val sessionProvider = object : SessionProvider {
            override fun getSession() = TicketBannerProvider(TicketBannerViewFactory(LanlaToOpener(deps.lanlaToModuleNavigator)))
        }

        override val productCallback = ProductCallback {
            BillingSetters.setBillingListener(it, MetroStationSearchViewModel(
                app.ticket2.TicketRepositoryImpl(users, ticketApi), deps.userModuleNavigator, deps.ticketModuleNavigator
            ))
        }

        override val callback = Callback {
            it.presenter = PurchaseStornoPresenter(
                app.purchase.repository.PurchaseRepositoryImpl(users, ticketApi, tokens),
                deps.ticketModuleNavigator, deps.userModuleNavigator
            )
        }

        override val paymentView = object : PaymentView {
            override fun ProductListFragment.onStatus() {
                presenter = PurchaseFlowRouter(navigator)
            }

            override fun onAction(action: ProductListFragment2) {
                action.presenter = PurchaseFlowRouter(navigator)
            }
        }

        override val actionListener = object : ActionListener {
            override fun handle(fragment: ticket.ui.purchase.PurchasePrepareFragment) {
                fragment.presenter = PurchasePresenter(
                    ticket.product.ProductRepositoryImpl(users, ticketApi), deps.userModuleNavigator, navigator
                )
            }
        }

        override val resultListener = object : ResultListener {
            override fun onResult(resultSucessfulPurchaseFragment: drasalio.DrasaLioFragment) {
                FieldInjector.injectListener(
                    resultSucessfulPurchaseFragment,
                    PurchaseFlowNavigator(deps.ticketModuleNavigator, deps.userModuleNavigator)
                )
            }
        }

        override val productTypeListener = object : ProductTypeListener {
            override fun onResult(fragment: app.teldetec.productlist.ProductTypeListFragment) {
                fragment.presenter = ProductTypePresenter(
                    app.di.pair.ProductRepositoryImpl(users, ticketApi), deps.userModuleNavigator, navigator
                )
            }
        }

        override val reportCallbacks = object : ReportCallbacks {
            override fun onReportAction(fragment: SuccessfulPurchaseFragment) {
                fragment.presenter = resultPresenter()
            }

            override fun onReportSelected(fragment: UnsuccessfulPurchaseFragment) {
                fragment.presenter = resultPresenter()
            }
        }

        override val interactorCallback = object : InteractorCallback {
            override fun onInteractorEvent(fragment: ticketpayment.TicketPaymentFragment) {
                fragment.presenter = PaymentViewModel(
                    app.purchase.repository2.ProductPurchaseRepositoryImpl(users, ticketApi, tokens),
                    deps.userModuleNavigator, deps.ticketModuleNavigator, deps.lanlaToModuleNavigator
                )
                fragment.configuration = deps.configuration
            }
        }

        override val purchaseCallbacks = object : PurchaseCallbacks {
            override fun onNavigate(fragment: ticket.ui.TicketListFragment) {
                fragment.presenter = app.presentation.PurchaseViewModel(purchases(), navigator)
            }

            override fun onAction(fragment: ticket.ui.TicketStartFragment) {
                fragment.presenter = UserPurchaseViewModel(purchases(), navigator, deps.userModuleNavigator)
            }
        }

        override val cityInteractorCallback = object : CityInteractorCallback {
            override fun onResult(fragment: torvirio.ui.TorviRioFragment) {
                fragment.presenter = CityListPresenter(
                    ticket.city.CityRepositoryImpl(users, ticketApi), tickets(),
                    deps.ticketModuleNavigator, deps.userModuleNavigator
                )
                fragment.configuration = deps.configuration
            }
        }

        override val resultCallback = object : ResultCallback {
            override fun onResult(fragment: app.ticket4.TicketFragment) {
                fragment.presenter = PurchaseValidationPresenter(
                    TicketValidationRepository(users, ticketApi, tokens, shown), deps.userModuleNavigator
                )
            }
        }

        override val itemCallback = object : ItemCallback {
            override fun onSelected(item: ticket.refund.RefundFragment) {
                ReceiverInjector.setHandler(item, TabNavigationPresenter(deps.ticketModuleNavigator, deps.lanlaToModuleNavigator))
            }
        }

        override val ticketInteractorListener = object : TicketInteractorListener {
            override fun onEvent(fragment: purchasesummary.PurchaseSummaryFragment) {
                PurchaseSummaryFragmentInjector.injectPresenter(fragment, PurchaseViewModel(
                    purchase.data.PurchaseRepositoryImpl(users, deps.billingService, ticketApi),
                    deps.userModuleNavigator, deps.billingModuleNavigator, deps.ticketModuleNavigator
                ))
                PurchaseSummaryFragmentInjector.injectConfiguration(fragment, deps.billingConfiguration)
            }
        }
    }
}
