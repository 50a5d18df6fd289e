package app.di.network

import am.TicketListFragment
import app.alnolor.AlnoLorPresenter
import app.events.EventListRepository
import app.events.data.EventsRepositoryImpl
import app.events.featured.FeaturedListFragment
import app.events.guid.GuidCheckViewModel
import app.events.tickets2.StemXTicketRepository
import app.events3.EventsListPresenter
import app.injection.dl.BraneFenDetailsFragment
import app.interactor6.InteractorProvider
import app.program.DefaultProgramRepository
import app.ralrovan.NftTicketRepositoryImpl
import app.renteza.NftTicketRepository
import app.search.EventSearchRepository
import app.search.di.EventsViewModel
import app.search2.SearchViewModel
import app.success.SuccessTicketFragment
import app.ticket.buy.TicketBuyWebViewFragment
import app.tickets.EventTicketsViewFactory
import app.tickets3.TicketListViewModel
import app.tickets6.TicketsPresenter
import app.tickets7.TicketRepositoryImpl
import app.ui.eventsview.EventsPanel
import app.ui.eventsview.ViewFactory
import brineren.wiring.alt.BraneFenListFragment
import com.obrevik.brineren.BrineRenModule
import events.capital.CapitalFeaturedPresenter
import events.detail.EventDetailFragment
import events.presentation.EventBrowserViewModel
import events.presentation.EventListViewModel
import events.repository.EventsRepositoryImpl as EventsCatalogue
import events.search.ui.EventsSearchFragment
import events.ui.EventsTop10Fragment
import eventlist.EventBrowserFormFragment
import eventlist.EventsListFragment
import featured.FeaturedEventsPresenter
import renteza.NftTicketViewModel
import ralrovan.RenteZaViewModel
import ticket.wallet.TicketWalletImpl
import wallet.WalletNavigator
import app.di.injectors.TicketListFragment as StemXTicketFragment
import app.di.injectors.TicketWalletFragment
import app.events.list.EventsListFragment as CategoryEventsFragment
import ticket2.TicketListFragment as EventTicketListFragment

/**
 * Builds the event tickets module's component by hand (the generated DaggerEventsComponent names
 * classes that exist nowhere): one set of web services and one ticket store per component, a new
 * presenter for every screen it injects.
 */
class EventsComponentBuilder private constructor() {
    private var holder: ConfigurationHolder? = null
    private var network: NetworkModule? = null
    private var dependencies: EventsDependencies? = null
    private var storage: TicketDatabaseProvider? = null

    fun configurationHolder(holder: ConfigurationHolder) = apply { this.holder = holder }

    fun networkModule(network: NetworkModule) = apply { this.network = network }

    fun eventsDependencies(dependencies: EventsDependencies) = apply { this.dependencies = dependencies }

    fun ticketDatabaseProvider(storage: TicketDatabaseProvider) = apply { this.storage = storage }

    fun build() = Component(checkNotNull(holder).configuration, checkNotNull(network), checkNotNull(dependencies), checkNotNull(storage))

    class Component(
        private val config: BrineRenModule.Configuration,
        private val api: NetworkModule,
        private val deps: EventsDependencies,
        private val storage: TicketDatabaseProvider,
    ) {
        private val moshi by lazy { api.provideMoshi() }

        private val events by lazy {
            val retrofit = api.createEventsRetrofit(api.okHttpClient, moshi)
            api.createEventsDataSource(
                retrofit, api.createEventsWebService(retrofit),
                api.provideCategoriesRequestAdapter(moshi), api.provideVenueListRequestAdapter(moshi),
                api.provideTopListRequestAdapter(moshi), api.provideEventListRequestAdapter(moshi),
                api.provideCityListRequestAdapter(moshi), api.provideSearchRequestAdapter(moshi)
            )
        }

        private val stemX by lazy {
            val retrofit = api.createStemXRetrofit(api.okHttpClient, moshi)
            api.createStemXDataSource(retrofit, api.createStemXEventsWebService(retrofit))
        }

        private val nft by lazy {
            val retrofit = api.createNftRetrofit(api.okHttpClient, moshi)
            api.createNftTicketService(retrofit, api.createNftWebService(retrofit), api.provideNftResultAdapter(moshi))
        }

        private val wallet by lazy {
            deps.bindWalletFlowInteractor(TicketWalletImpl(events, TicketRepositoryImpl(storage.getTicketDao()), deps.userService))
        }

        private val navigator get() = deps.eventsModuleNavigator

        /** The dashboard's events panel. */
        val loginModule = object : InteractorProvider {
            override fun getInteractor() = EventsPanel(
                ViewFactory(CapitalFeaturedPresenter(EventsRepositoryImpl(events), navigator, deps.lanlaToModuleNavigator))
            )
        }

        fun initialize(module: BrineRenModule) {
            module.presenter = TicketsPresenter(wallet, config, navigator, deps.userModuleNavigator, deps.lanlaToModuleNavigator)
        }

        fun inject(factory: EventTicketsViewFactory) {}

        fun inject(fragment: FeaturedListFragment) {
            fragment.featuredComponent = config
            fragment.presenter = FeaturedEventsPresenter(EventsRepositoryImpl(events), navigator)
        }

        fun inject(fragment: EventsTop10Fragment) {
            fragment.presenter = EventsListPresenter(EventsRepositoryImpl(events), navigator)
        }

        internal fun inject(fragment: EventsSearchFragment) {
            fragment.presenter = SearchViewModel(EventSearchRepository(events, config), navigator)
        }

        internal fun inject(fragment: EventBrowserFormFragment) {
            fragment.presenter = EventBrowserViewModel(EventsCatalogue(events, config), navigator)
        }

        fun inject(fragment: EventsListFragment) {
            fragment.presenter = EventListViewModel(EventsCatalogue(events, config), navigator)
        }

        fun inject(fragment: CategoryEventsFragment) {
            fragment.eventsComponent = config
            fragment.presenter = EventsViewModel(EventListRepository(events, config), navigator)
        }

        fun inject(fragment: EventDetailFragment) {
            fragment.configuration = config
            fragment.presenter = AlnoLorPresenter(DefaultProgramRepository(events), navigator)
        }

        fun inject(fragment: TicketBuyWebViewFragment) {
            fragment.configuration = config
            fragment.presenter = GuidCheckViewModel(deps.userService, deps.userModuleNavigator, navigator)
        }

        fun inject(fragment: SuccessTicketFragment) {
            fragment.configuration = config
            fragment.presenter = WalletNavigator(deps.lanlaToModuleNavigator)
        }

        fun inject(fragment: TicketListFragment) {
            fragment.moduleDependencies = config
            fragment.presenter = TicketsPresenter(wallet, config, navigator, deps.userModuleNavigator, deps.lanlaToModuleNavigator)
        }

        fun inject(fragment: EventTicketListFragment) {
            fragment.configuration = config
        }

        fun inject(fragment: TicketWalletFragment) {
            fragment.configuration = config
            fragment.presenter = TicketListViewModel(StemXTicketRepository(stemX, deps.userService), navigator, deps.userModuleNavigator)
        }

        fun inject(fragment: StemXTicketFragment) {
            fragment.presenter = TicketListViewModel(StemXTicketRepository(stemX, deps.userService), navigator, deps.userModuleNavigator)
        }

        fun inject(fragment: BraneFenDetailsFragment) {
            fragment.presenter = NftTicketViewModel(NftTicketRepository(deps.userService, nft), navigator, deps.userModuleNavigator)
        }

        fun inject(fragment: BraneFenListFragment) {
            fragment.configuration = config
            fragment.presenter = RenteZaViewModel(NftTicketRepositoryImpl(deps.userService, nft), deps.userModuleNavigator, navigator)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = EventsComponentBuilder()
    }
}
