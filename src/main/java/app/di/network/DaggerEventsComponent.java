/*
 * Assembles the events dependency graph: Builder collects four modules, build rejects any that was
 * not set, and EventsComponentImpl wires them in initialize into chains of providers for the HTTP
 * client, Moshi, Retrofit, web service and request adapters, the ticket database and repository,
 * the wallet, the configuration and three navigators. Providers wrapped in DoubleCheck give one
 * instance per EventsComponentImpl, while the private provide methods rebuild their chain on every
 * call. Each getter returns a new nested component that keeps the parent and writes view models,
 * presenters and configuration into a fragment or module through injector classes.
 */
package app.di.network;

import com.obrevik.brineren.BrineRenModule;
import com.obrevik.brineren.network.EventsWebService;
import com.obrevik.brineren.network.NFTWebService;
import com.obrevik.brineren.network.StemXEventsWebService;
import com.obrevik.brineren.network.dtos.GetCategoriesRequest;
import com.obrevik.brineren.network.dtos.GetCityListRequest;
import com.obrevik.brineren.network.dtos.GetEventListRequest;
import com.obrevik.brineren.network.dtos.GetTopListRequest;
import com.obrevik.brineren.network.dtos.GetVenueListRequest;
import com.obrevik.brineren.network.dtos.SearchRequest;
import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload;

import retrofit2.Retrofit;

import events.presentation.EventBrowserViewModel;
import browser.EventBrowserViewModelFactory;
import browserui.EventBrowserFragment;
import browserui.EventBrowserInjector;
import checkout.CheckoutComponent;
import checkoutpresenter.CheckoutPresenter;
import checkoutui.CheckoutFragment;
import checkoutui.CheckoutFragmentInjector;
import contract.ContractComponent;
import contractui.ContractFragment;
import contractui.ContractFragmentInjector;
import database.TicketDao;
import eventdetail.EventDetailComponent;
import eventdetail.EventDetailModule;
import events.detail.EventDetailFragment;
import eventdetailui.EventDetailInjector;
import eventsdata.EventsRepository;
import eventsdata.EventsRepositoryImpl;
import eventsdata.EventsRepositoryImplFactory;
import eventsmodule.EventsModuleInjector;
import feed.EventFeedViewModel;
import feed.EventFeedViewModelFactory;
import feedui.EventFeedFragment;
import feedui.EventFeedInjector;
import interactor.InteractorModule;
import app.interactor6.InteractorProvider;
import interactors.EventsInteractor;
import interactors.EventsInteractorWrapper;
import app.navigation3.AccountNavigator;
import app.navigation3.EventsNavigator;
import app.navigation3.TabNavigator;
import nftdetails.BraneFenDetailsComponent;
import nftdetails.BraneFenDetailsModule;
import nftdetailsdata.NftTicketDetailsSource;
import nftdetailsdata.NftTicketRepository;
import app.injection.dl.BraneFenDetailsFragment;
import nftdetailsui.BraneFenDetailsInjector;
import renteza.NftTicketViewModel;
import nftlist.BraneFenListComponent;
import nftlist.BraneFenListModule;
import nftlistdata.RenteZaRepository;
import nftlistdata.RenteZaRepositoryImpl;
import brineren.wiring.alt.BraneFenListFragment;
import nftlistui.BraneFenListInjector;
import ralrovan.RenteZaViewModel;
import orders.OrdersComponent;
import orders.OrdersSourceFactory;
import ordersdata.OrdersRepository;
import ordersdata.OrdersRepositoryFactory;
import ordersdata.OrdersSource;
import ordersui.OrdersFragment;
import ordersui.OrdersInjector;
import ordersviewmodel.OrdersViewModel;
import ordersviewmodel.OrdersViewModelFactory;
import profile.ProfileComponent;
import profile.ProfileRepositoryFactory;
import profiledata.ProfileRepository;
import profiledata.ProfileRepositoryImpl;
import profiledata.ProfileRepositoryImplFactory;
import profileui.ProfileFragment;
import profileui.ProfileFragmentInjector;
import profileui.ProfileListFragment;
import profileui.ProfileListFragmentInjector;
import profileviewmodel.ProfileListViewModel;
import profileviewmodel.ProfileListViewModelFactory;
import profileviewmodel.ProfileViewModel;
import profileviewmodel.ProfileViewModelFactory;
import app.program.ProgramRepository;
import program.ProgramRepositoryImpl;
import app.alnolor.AlnoLorPresenter;
import app.remote.EventsDataSource;
import remote.NftTicketDataSource;
import app.remote.StemXTicketDataSource;
import search.EventSearchSourceFactory;
import search.SearchComponent;
import app.search.EventSearchRepository;
import searchdata.EventSearchRepositoryFactory;
import app.search.EventSearchSource;
import events.search.ui.EventsSearchFragment;
import searchui.EventsSearchInjector;
import app.search2.SearchViewModel;
import searchviewmodel.SearchViewModelFactory;
import app.tickets.EventTicketsViewFactory;
import sharing.ShareComponent;
import ticketbuy.TicketBuyComponent;
import ticketbuypresenter.TicketBuyPresenter;
import ticketbuyui.TicketBuyInjector;
import app.ticket.buy.TicketBuyWebViewFragment;
import ticketlist.TicketListComponent;
import ticketlist.TicketListModule;
import app.events.tickets2.StemXTicketRepository;
import ticketlistdata.StemXTicketRepositoryImpl;
import ticketlistui.TicketListFragment;
import ticketlistui.TicketListFragmentInjector;
import ticketlistui.TicketOverviewFragment;
import ticketlistui.TicketOverviewFragmentInjector;
import app.tickets3.TicketListViewModel;
import app.tickets6.TicketsPresenter;
import ticketsdi.TicketsComponent;
import ticketsui.TicketsFragment;
import ticketsui.TicketsFragmentInjector;
import ticketstore.TicketRepository;
import app.tickets7.TicketRepositoryImpl;
import ticketstore.TicketRepositoryImplFactory;
import usecase.EventsUseCase;
import app.coupon.service.CouponValidationService;
import ticket.wallet.TicketWallet;
import ticket.wallet.TicketWalletImpl;
import wallet.TicketWalletImplFactory;

/**
 * Dependency graph of the events module and the screens it injects.
 */
public final class DaggerEventsComponent {
  /**
   * The private constructor leaves builder() as the only entry point; the outer class itself holds
   * no state.
   */
  private DaggerEventsComponent() {}

  /**
   * Each call returns a fresh Builder, so two separate builders produce two separate graphs, each
   * with its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setter order does not matter, and a later call to the same setter replaces the earlier value;
   * all four must be set before build.
   */
  public static final class Builder {
    private EventsDependencies dependencies;

    private NetworkModule apiModule;

    private ConfigurationHolder eventsModule;

    private TicketDatabaseProvider storageModule;

    private Builder() {}

    /**
     * This setter fills the EventsDependencies slot that build later passes as dependencies; a
     * null argument throws NullPointerException here, at the call, rather than in build.
     */
    public Builder networkModule(EventsDependencies module) {
      this.dependencies = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Takes the NetworkModule from which every network provider and request adapter below is
     * built.
     */
    public Builder apiModule(NetworkModule module) {
      this.apiModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Takes the ConfigurationHolder from which the shared BrineRenModule.Configuration is read.
     */
    public Builder eventsModule(ConfigurationHolder module) {
      this.eventsModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Takes the TicketDatabaseProvider that supplies the TicketDao for the ticket repository.
     */
    public Builder storageModule(TicketDatabaseProvider module) {
      this.storageModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the unset module class; for
     * example, a builder with only apiModule set fails on EventsDependencies, the first check.
     */
    public EventsComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, EventsDependencies.class);
      dagger.internal.Preconditions.checkBuilderRequirement(apiModule, NetworkModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(eventsModule, ConfigurationHolder.class);
      dagger.internal.Preconditions.checkBuilderRequirement(storageModule, TicketDatabaseProvider.class);
      // The component's constructor runs initialize, which only links provider objects and calls
      // get on none of them itself.
      return new EventsComponentImpl(dependencies, apiModule, eventsModule, storageModule);
    }
  }

  /**
   * Holds the wiring shared by all nested components; they reach its provider fields and private
   * provide methods directly through the component reference they are given.
   */
  private static final class EventsComponentImpl implements EventsComponent {
    /**
     * Passed to every nested component's constructor, so all of them read the same cached
     * providers.
     */
    private final EventsComponentImpl component = this;

    /**
     * Kept for the private provide methods, which call the module's factory methods directly
     * instead of going through the provider fields.
     */
    private final NetworkModule module;

    private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<com.squareup.moshi.Moshi> configProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<EventsWebService> eventsServiceProvider;

    private javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCategoriesRequest>> categoriesAdapterProvider;

    private javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetVenueListRequest>> venueAdapterProvider;

    private javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetTopListRequest>> topAdapterProvider;

    private javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetEventListRequest>> eventAdapterProvider;

    private javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCityListRequest>> cityAdapterProvider;

    private javax.inject.Provider<com.squareup.moshi.JsonAdapter<SearchRequest>> searchAdapterProvider;

    /**
     * Combines the events Retrofit, the web service and six request adapters; no DoubleCheck wraps
     * it here, and the profile, search, orders and browser components pass this provider into
     * their own factories.
     */
    private javax.inject.Provider<EventsDataSource> eventsRepositoryProvider;

    /**
     * Cached, so the TicketDao is taken from the storage module once per component.
     */
    private javax.inject.Provider<TicketDao> catalogProvider;

    private javax.inject.Provider<TicketRepositoryImpl> catalogSourceProvider;

    /**
     * Exposes the cached TicketRepositoryImpl under the TicketRepository type.
     */
    private javax.inject.Provider<TicketRepository> sourceProvider;

    private javax.inject.Provider<CouponValidationService> sessionProvider;

    private javax.inject.Provider<TicketWalletImpl> cartSourceProvider;

    /**
     * Cached wallet; cartSourceProvider is used only inside it, so one TicketWalletImpl backs
     * every TicketsPresenter this component builds.
     */
    private javax.inject.Provider<TicketWallet> cartRepositoryProvider;

    /**
     * Cached configuration, shared by fragments, presenters and repositories across the nested
     * components.
     */
    private javax.inject.Provider<BrineRenModule.Configuration> moduleProvider;

    /**
     * tokenProvider, userProvider and profileProvider hold the three navigators from
     * EventsDependencies, each cached so every view model and presenter receives the same
     * navigator objects.
     */
    private javax.inject.Provider<EventsNavigator> tokenProvider;

    private javax.inject.Provider<AccountNavigator> userProvider;

    private javax.inject.Provider<TabNavigator> profileProvider;

    private EventsComponentImpl(EventsDependencies dependencies,
        NetworkModule apiModuleParam,
        ConfigurationHolder eventsModuleParam,
        TicketDatabaseProvider storageModuleParam) {
      // Stored before initialize runs so the private provide methods have the NetworkModule;
      // initialize itself uses only its parameters.
      this.module = apiModuleParam;

      initialize(dependencies, apiModuleParam, eventsModuleParam, storageModuleParam);
    }

    /**
     * The unchecked and rawtypes suppression covers the raw cast that lets the
     * TicketRepositoryImpl provider be cached as a TicketRepository provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final EventsDependencies dependencies,
        final NetworkModule apiModuleParam,
        final ConfigurationHolder eventsModuleParam,
        final TicketDatabaseProvider storageModuleParam) {
      // Order matters: each create receives provider fields assigned on earlier lines, so moving a
      // line above one whose field it reads would pass a null provider into that factory.
      this.okHttpClientProvider = OkHttpClientFactory.create(apiModuleParam);
      this.configProvider = ConfigFactory.create(apiModuleParam);
      this.retrofitProvider = EventsRetrofitFactory.create(apiModuleParam, okHttpClientProvider, configProvider);
      this.eventsServiceProvider = EventsWebServiceFactory.create(apiModuleParam, retrofitProvider);
      // All six request adapters share configProvider, so each adapter is built from a Moshi
      // obtained through the same provider.
      this.categoriesAdapterProvider = CategoriesRequestProvider.create(apiModuleParam, configProvider);
      this.venueAdapterProvider = VenueListRequestFactory.create(apiModuleParam, configProvider);
      this.topAdapterProvider = TopListRequestFactory.create(apiModuleParam, configProvider);
      this.eventAdapterProvider = EventListRequestFactory.create(apiModuleParam, configProvider);
      this.cityAdapterProvider = CityListRequestProvider.create(apiModuleParam, configProvider);
      this.searchAdapterProvider = SearchRequestFactory.create(apiModuleParam, configProvider);
      // No DoubleCheck wraps this provider here, so any reuse of the data source depends on
      // EventsDataSourceFactory itself.
      this.eventsRepositoryProvider = EventsDataSourceFactory.create(apiModuleParam, retrofitProvider, eventsServiceProvider, categoriesAdapterProvider, venueAdapterProvider, topAdapterProvider, eventAdapterProvider, cityAdapterProvider, searchAdapterProvider);
      // DoubleCheck.provider returns a wrapper that calls the inner provider on the first get and
      // returns that same instance afterwards, which gives one TicketDao per component.
      this.catalogProvider = dagger.internal.DoubleCheck.provider(CatalogProvider.create(storageModuleParam));
      this.catalogSourceProvider = TicketRepositoryImplFactory.create(catalogProvider);
      // Only this cached wrapper is passed on, so the TicketRepositoryImpl it builds over the
      // cached TicketDao is the one instance the wallet receives.
      this.sourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) catalogSourceProvider);
      // The coupon validation service comes from getUserService on the dependencies and is cached;
      // the wallet and the NFT details, NFT list, ticket list and ticket buy paths all read it.
      this.sessionProvider = dagger.internal.DoubleCheck.provider(RepositoryProvider.create(dependencies));
      // The wallet takes the events data source, the shared ticket repository and the coupon
      // validation service, in that order.
      this.cartSourceProvider = TicketWalletImplFactory.create(eventsRepositoryProvider, sourceProvider, sessionProvider);
      this.cartRepositoryProvider = dagger.internal.DoubleCheck.provider(CartRepositoryProvider.create(dependencies, cartSourceProvider));
      this.moduleProvider = dagger.internal.DoubleCheck.provider(ConfigurationProvider.create(eventsModuleParam));
      this.tokenProvider = dagger.internal.DoubleCheck.provider(AuthHandlerFactory.create(dependencies));
      this.userProvider = dagger.internal.DoubleCheck.provider(UserSessionProvider.create(dependencies));
      this.profileProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(dependencies));
    }

    /**
     * Each call builds a new Retrofit through provideEventsRetrofit and passes it to the web
     * service factory; the eventsServiceProvider field is not used here.
     */
    private EventsWebService provideEventsWebService() {
      return EventsWebServiceFactory.provideEventsWebService(module, provideEventsRetrofit());
    }

    /**
     * Sets a newly built TicketsPresenter on the module through EventsModuleInjector and returns
     * the same module object.
     */
    private BrineRenModule injectModule(BrineRenModule instance) {
      EventsModuleInjector.injectEventsModule(instance, provideTicketsPresenter());
      return instance;
    }

    /**
     * Each adapter method below asks ConfigFactory.provideConfig for a Moshi on every call, so
     * through this code none of them shares a Moshi with configProvider or with one another.
     */
    private com.squareup.moshi.JsonAdapter<GetCategoriesRequest> provideCategoriesRequest() {
      return CategoriesRequestProvider.provideCategoriesRequest(module, ConfigFactory.provideConfig(module));
    }

    private com.squareup.moshi.JsonAdapter<GetCityListRequest> provideCityListRequest() {
      return CityListRequestProvider.provideCityListRequest(module, ConfigFactory.provideConfig(module));
    }

    private com.squareup.moshi.JsonAdapter<GetEventListRequest> provideEventListRequest() {
      return EventListRequestFactory.provideEventListRequest(module, ConfigFactory.provideConfig(module));
    }

    private com.squareup.moshi.JsonAdapter<GetTopListRequest> provideTopListRequest() {
      return TopListRequestFactory.provideTopListRequest(module, ConfigFactory.provideConfig(module));
    }

    private com.squareup.moshi.JsonAdapter<GetVenueListRequest> provideVenueListRequest() {
      return VenueListRequestFactory.provideVenueListRequest(module, ConfigFactory.provideConfig(module));
    }

    /**
     * The NFT adapter has no provider field; provideEventsService is the only place that reaches
     * it.
     */
    private com.squareup.moshi.JsonAdapter<NftResultWithoutPayload> provideNftRequest() {
      return NftResultFactory.provideNftResult(module, ConfigFactory.provideConfig(module));
    }

    private com.squareup.moshi.JsonAdapter<SearchRequest> provideSearchRequest() {
      return SearchRequestFactory.provideSearchRequest(module, ConfigFactory.provideConfig(module));
    }

    /**
     * Builds the NFT data source: provideNftRetrofit runs twice, once here and once inside
     * provideNftWebService, so this method does not hand one Retrofit to both arguments.
     */
    private NftTicketDataSource provideEventsService() {
      return NftRepositoryFactory.provideNftRepository(module, provideNftRetrofit(), provideNftWebService(), provideNftRequest());
    }

    private NFTWebService provideNftWebService() {
      return NftWebServiceFactory.provideNftWebService(module, provideNftRetrofit());
    }

    /**
     * The three Retrofit methods use the same HTTP client and Moshi factory calls and differ only
     * in the module method that builds the Retrofit: events, secondary for StemX, primary for NFT.
     */
    private Retrofit provideEventsRetrofit() {
      return EventsRetrofitFactory.provideEventsRetrofit(module, OkHttpClientFactory.provideOkHttpClient(module), ConfigFactory.provideConfig(module));
    }

    private Retrofit provideStemXRetrofit() {
      return SecondaryRetrofitFactory.provideSecondaryRetrofit(module, OkHttpClientFactory.provideOkHttpClient(module), ConfigFactory.provideConfig(module));
    }

    private Retrofit provideNftRetrofit() {
      return PrimaryRetrofitFactory.provideRetrofit(module, OkHttpClientFactory.provideOkHttpClient(module), ConfigFactory.provideConfig(module));
    }

    /**
     * As in the NFT chain, provideStemXRetrofit is called here and again inside
     * provideStemXWebService.
     */
    private StemXTicketDataSource provideStemXService() {
      return StemXRepositoryFactory.provideStemXRepository(module, provideStemXRetrofit(), provideStemXWebService());
    }

    private StemXEventsWebService provideStemXWebService() {
      return StemXWebServiceFactory.provideStemXWebService(module, provideStemXRetrofit());
    }

    /**
     * Builds a new presenter on every call, but all five arguments come from cached providers, so
     * every presenter from this component shares one wallet, one configuration and the same
     * navigators; the argument order is wallet, configuration, then the three navigators.
     */
    private TicketsPresenter provideTicketsPresenter() {
      return new TicketsPresenter(cartRepositoryProvider.get(), moduleProvider.get(), tokenProvider.get(), userProvider.get(), profileProvider.get());
    }

    /**
     * Rebuilds the whole events chain on each call (Retrofit twice, the web service and six
     * adapters) without touching eventsRepositoryProvider; the event detail and interactor paths
     * use this method.
     */
    private EventsDataSource provideEventsDataSource() {
      return EventsDataSourceFactory.provideEventsDataSource(module, provideEventsRetrofit(), provideEventsWebService(), provideCategoriesRequest(), provideVenueListRequest(), provideTopListRequest(), provideEventListRequest(), provideCityListRequest(), provideSearchRequest());
    }

    /**
     * Every getter below returns a new nested component, so providers cached inside a nested
     * component are shared only among injections made through that same instance.
     */
    @Override
    public TicketBuyComponent getEventModule() {
      return new TicketBuyComponentImpl(component);
    }

    @Override
    public CheckoutComponent getCheckoutModule() {
      return new CheckoutComponentImpl(component);
    }

    @Override
    public ContractComponent getTicketModule() {
      return new ContractComponentImpl(component);
    }

    @Override
    public TicketsComponent getWalletModule() {
      return new TicketsComponentImpl(component);
    }

    @Override
    public TicketListComponent getNavigator() {
      return new TicketListComponentImpl(component);
    }

    @Override
    public EventBrowserComponent getSeatingModule() {
      return new EventBrowserComponentImpl(component);
    }

    @Override
    public InteractorProvider getLoginModule() {
      // InteractorProviderImpl holds no providers, so creating one does no work; everything
      // happens in getInteractor.
      return new InteractorProviderImpl(component);
    }

    /**
     * Injects into the given BrineRenModule; the module that injectModule returns is dropped
     * because the caller already holds it.
     */
    @Override
    public void initialize(BrineRenModule arg0) {
      injectModule(arg0);
    }

    @Override
    public BraneFenDetailsComponent getWalletStateModule() {
      return new BraneFenDetailsComponentImpl(component);
    }

    @Override
    public ProfileComponent getProfileModule() {
      return new ProfileComponentImpl(component);
    }

    @Override
    public ShareComponent getPaymentModule() {
      return new ShareComponentImpl(component);
    }

    @Override
    public SearchComponent getFavoritesModule() {
      return new SearchComponentImpl(component);
    }

    @Override
    public EventDetailComponent getNotificationModule() {
      return new EventDetailComponentImpl(component);
    }

    @Override
    public OrdersComponent getOrderModule() {
      return new OrdersComponentImpl(component);
    }

    @Override
    public BraneFenListComponent getSupportModule() {
      return new BraneFenListComponentImpl(component);
    }
  }

  /**
   * Wires the NFT details screen: each inject builds a fresh view model, repository and NFT data
   * source, and shares only the cached coupon service and navigators with the parent.
   */
  private static final class BraneFenDetailsComponentImpl implements BraneFenDetailsComponent {
    private final EventsComponentImpl component;

    private final BraneFenDetailsComponentImpl self = this;

    private BraneFenDetailsComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    /**
     * Rebuilds the NFT data source on every call through the parent's provideEventsService.
     */
    private NftTicketRepository nftTicketRepository() {
      return new NftTicketRepository(component.sessionProvider.get(), component.provideEventsService());
    }

    private BraneFenDetailsFragment inject(BraneFenDetailsFragment instance) {
      BraneFenDetailsInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private NftTicketDetailsSource nftTicketDetailsSource() {
      return BraneFenDetailsModule.provideNftTicketDetailsSource(nftTicketRepository());
    }

    /**
     * Constructor order is details source, then the EventsNavigator, then the AccountNavigator.
     */
    private NftTicketViewModel viewModel() {
      return new NftTicketViewModel(nftTicketDetailsSource(), component.tokenProvider.get(), component.userProvider.get());
    }

    @Override
    public void accept(BraneFenDetailsFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * Wires the NFT list screen; nothing in this component is cached, so each inject builds a new
   * repository chain and view model.
   */
  private static final class BraneFenListComponentImpl implements BraneFenListComponent {
    private final EventsComponentImpl component;

    private final BraneFenListComponentImpl self = this;

    private BraneFenListComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    /**
     * The view model is set before the configuration, and the configuration comes from the
     * parent's cache.
     */
    private BraneFenListFragment inject(BraneFenListFragment instance) {
      BraneFenListInjector.setViewModel(instance, viewModel());
      BraneFenListInjector.setConfiguration(instance, component.moduleProvider.get());
      return instance;
    }

    private RenteZaRepositoryImpl renteZaRepositoryImpl() {
      return new RenteZaRepositoryImpl(component.sessionProvider.get(), component.provideEventsService());
    }

    private RenteZaRepository renteZaRepository() {
      return BraneFenListModule.provideRenteZaRepository(renteZaRepositoryImpl());
    }

    /**
     * Here the AccountNavigator comes before the EventsNavigator, the reverse of
     * NftTicketViewModel's constructor order.
     */
    private RenteZaViewModel viewModel() {
      return new RenteZaViewModel(renteZaRepository(), component.userProvider.get(), component.tokenProvider.get());
    }

    @Override
    public void accept(BraneFenListFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * Serves two fragments; TicketListFragment and TicketOverviewFragment each get their own newly
   * built TicketListViewModel, so they do not share a view model even when injected through the
   * same component.
   */
  private static final class TicketListComponentImpl implements TicketListComponent {
    private final EventsComponentImpl component;

    private final TicketListComponentImpl self = this;

    private TicketListComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private TicketListFragment inject(TicketListFragment instance) {
      TicketListFragmentInjector.setListener(instance, viewModel());
      TicketListFragmentInjector.setEventsModule(instance, component.moduleProvider.get());
      return instance;
    }

    /**
     * Builds the StemX ticket repository over the parent's provideStemXService and the cached
     * coupon service, a new one per call.
     */
    private StemXTicketRepositoryImpl ticketRepositoryImpl() {
      return new StemXTicketRepositoryImpl(component.provideStemXService(), component.sessionProvider.get());
    }

    /**
     * The overload is chosen by fragment type; onWalletResult reaches this one.
     */
    private TicketOverviewFragment inject(TicketOverviewFragment instance) {
      TicketOverviewFragmentInjector.setListener(instance, viewModel());
      return instance;
    }

    private StemXTicketRepository ticketRepository() {
      return TicketListModule.provideStemXTicketRepository(ticketRepositoryImpl());
    }

    private TicketListViewModel viewModel() {
      return new TicketListViewModel(ticketRepository(), component.tokenProvider.get(), component.userProvider.get());
    }

    @Override
    public void accept(TicketListFragment arg0) {
      inject(arg0);
    }

    /**
     * This callback only injects the overview fragment.
     */
    @Override
    public void onWalletResult(TicketOverviewFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * This component links its providers once in its constructor; both view model providers are
   * cached, so repeated injections through one ProfileComponentImpl reuse the same view model.
   */
  private static final class ProfileComponentImpl implements ProfileComponent {
    private final EventsComponentImpl component;

    private final ProfileComponentImpl self = this;

    private javax.inject.Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    private javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    private javax.inject.Provider<ProfileViewModel> profileViewModelProvider;

    private javax.inject.Provider<ProfileListViewModel> profileListViewModelProvider;

    private ProfileComponentImpl(EventsComponentImpl component) {
      this.component = component;

      initialize();
    }

    /**
     * As in the parent, order matters: the repository providers must exist before the view model
     * factories capture them.
     */
    private void initialize() {
      // Reads the parent's unwrapped eventsRepositoryProvider and the cached configuration
      // provider.
      this.profileRepositoryImplProvider = ProfileRepositoryImplFactory.create(component.eventsRepositoryProvider, component.moduleProvider);
      this.profileRepositoryProvider = ProfileRepositoryFactory.create(profileRepositoryImplProvider);
      // Example: two ProfileFragment injections through the same component get one
      // ProfileViewModel, while a second getProfileModule call starts a new one.
      this.profileViewModelProvider = dagger.internal.DoubleCheck.provider(ProfileViewModelFactory.create(profileRepositoryProvider, component.tokenProvider));
      this.profileListViewModelProvider = dagger.internal.DoubleCheck.provider(ProfileListViewModelFactory.create(profileRepositoryProvider, component.tokenProvider));
    }

    private ProfileFragment inject(ProfileFragment instance) {
      ProfileFragmentInjector.setViewModel(instance, profileViewModelProvider.get());
      return instance;
    }

    private ProfileListFragment inject(ProfileListFragment instance) {
      ProfileListFragmentInjector.setViewModel(instance, profileListViewModelProvider.get());
      return instance;
    }

    @Override
    public void accept(ProfileFragment arg0) {
      inject(arg0);
    }

    /**
     * Only sets the ProfileListFragment's view model; nothing else runs here.
     */
    @Override
    public void onDismissed(ProfileListFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * Search wiring: the repository and source providers are unwrapped, but the view model is
   * cached, so every EventsSearchFragment injected through one component gets the same
   * SearchViewModel.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final EventsComponentImpl component;

    private final SearchComponentImpl self = this;

    private javax.inject.Provider<EventSearchRepository> eventSearchRepositoryProvider;

    private javax.inject.Provider<EventSearchSource> eventSearchSourceProvider;

    private javax.inject.Provider<SearchViewModel> searchViewModelProvider;

    private SearchComponentImpl(EventsComponentImpl component) {
      this.component = component;

      initialize();
    }

    private void initialize() {
      this.eventSearchRepositoryProvider = EventSearchRepositoryFactory.create(component.eventsRepositoryProvider, component.moduleProvider);
      this.eventSearchSourceProvider = EventSearchSourceFactory.create(eventSearchRepositoryProvider);
      this.searchViewModelProvider = dagger.internal.DoubleCheck.provider(SearchViewModelFactory.create(eventSearchSourceProvider, component.tokenProvider));
    }

    private EventsSearchFragment inject(EventsSearchFragment instance) {
      EventsSearchInjector.injectField(instance, searchViewModelProvider.get());
      return instance;
    }

    @Override
    public void onSearch(EventsSearchFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * Sets only the shared configuration, through an injector method named setPresenter.
   */
  private static final class ContractComponentImpl implements ContractComponent {
    private final EventsComponentImpl component;

    private final ContractComponentImpl self = this;

    private ContractComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private ContractFragment inject(ContractFragment instance) {
      ContractFragmentInjector.setPresenter(instance, component.moduleProvider.get());
      return instance;
    }

    @Override
    public void handle(ContractFragment arg0) {
      inject(arg0);
    }
  }

  private static final class ShareComponentImpl implements ShareComponent {
    private final EventsComponentImpl component;

    private final ShareComponentImpl self = this;

    private ShareComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    @Override
    public void onShare(EventTicketsViewFactory arg0) {
    }
  }

  /**
   * Each TicketsFragment gets a new TicketsPresenter from the parent, plus the shared
   * configuration.
   */
  private static final class TicketsComponentImpl implements TicketsComponent {
    private final EventsComponentImpl component;

    private final TicketsComponentImpl self = this;

    private TicketsComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private TicketsFragment inject(TicketsFragment instance) {
      TicketsFragmentInjector.setPresenter(instance, component.provideTicketsPresenter());
      TicketsFragmentInjector.setConfiguration(instance, component.moduleProvider.get());
      return instance;
    }

    @Override
    public void accept(TicketsFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * CheckoutPresenter needs only the TabNavigator from the parent's profileProvider; a new
   * presenter is built for each injection.
   */
  private static final class CheckoutComponentImpl implements CheckoutComponent {
    private final EventsComponentImpl component;

    private final CheckoutComponentImpl self = this;

    private CheckoutComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private CheckoutFragment inject(CheckoutFragment instance) {
      CheckoutFragmentInjector.setPresenter(instance, presenter());
      CheckoutFragmentInjector.setConfiguration(instance, component.moduleProvider.get());
      return instance;
    }

    private CheckoutPresenter presenter() {
      return new CheckoutPresenter(component.profileProvider.get());
    }

    @Override
    public void accept(CheckoutFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * The configuration is set before the presenter, which takes the coupon service, then the
   * AccountNavigator, then the EventsNavigator.
   */
  private static final class TicketBuyComponentImpl implements TicketBuyComponent {
    private final EventsComponentImpl component;

    private final TicketBuyComponentImpl self = this;

    private TicketBuyComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private TicketBuyWebViewFragment inject(TicketBuyWebViewFragment instance) {
      TicketBuyInjector.setConfiguration(instance, component.moduleProvider.get());
      TicketBuyInjector.setPresenter(instance, presenter());
      return instance;
    }

    private TicketBuyPresenter presenter() {
      return new TicketBuyPresenter(component.sessionProvider.get(), component.userProvider.get(), component.tokenProvider.get());
    }

    @Override
    public void handle(TicketBuyWebViewFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * Event detail wiring: the presenter is an AlnoLorPresenter over a ProgramRepository that is
   * built on a newly rebuilt events data source each time.
   */
  private static final class EventDetailComponentImpl implements EventDetailComponent {
    private final EventsComponentImpl component;

    private final EventDetailComponentImpl self = this;

    private EventDetailComponentImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private EventDetailFragment injectDetail(EventDetailFragment instance) {
      EventDetailInjector.setPresenter(instance, navigator());
      EventDetailInjector.setConfiguration(instance, component.moduleProvider.get());
      return instance;
    }

    private ProgramRepositoryImpl programRepositoryImpl() {
      // Uses the parent's provideEventsDataSource, not eventsRepositoryProvider, so the data
      // source here is rebuilt for each injection.
      return new ProgramRepositoryImpl(component.provideEventsDataSource());
    }

    private ProgramRepository programRepository() {
      return EventDetailModule.provideProgramRepository(programRepositoryImpl());
    }

    private AlnoLorPresenter navigator() {
      return new AlnoLorPresenter(programRepository(), component.tokenProvider.get());
    }

    /**
     * This call goes to the private injectDetail helper, not back into itself.
     */
    @Override
    public void inject(EventDetailFragment arg0) {
      injectDetail(arg0);
    }
  }

  /**
   * Orders wiring caches the source and the view model per component; the repository provider
   * between them is left unwrapped.
   */
  private static final class OrdersComponentImpl implements OrdersComponent {
    private final EventsComponentImpl component;

    private final OrdersComponentImpl self = this;

    private javax.inject.Provider<OrdersRepository> ordersRepositoryProvider;

    private javax.inject.Provider<OrdersSource> ordersSourceProvider;

    private javax.inject.Provider<OrdersViewModel> ordersViewModelProvider;

    private OrdersComponentImpl(EventsComponentImpl component) {
      this.component = component;

      initialize();
    }

    private void initialize() {
      // Takes the same inputs as the profile and search repositories: the parent's events data
      // source provider and the configuration provider.
      this.ordersRepositoryProvider = OrdersRepositoryFactory.create(component.eventsRepositoryProvider, component.moduleProvider);
      this.ordersSourceProvider = dagger.internal.DoubleCheck.provider(OrdersSourceFactory.create(ordersRepositoryProvider));
      this.ordersViewModelProvider = dagger.internal.DoubleCheck.provider(OrdersViewModelFactory.create(ordersSourceProvider, component.tokenProvider));
    }

    private OrdersFragment inject(OrdersFragment instance) {
      OrdersInjector.setConfiguration(instance, component.moduleProvider.get());
      OrdersInjector.setViewModel(instance, ordersViewModelProvider.get());
      return instance;
    }

    @Override
    public void accept(OrdersFragment arg0) {
      inject(arg0);
    }
  }

  /**
   * Supplies the events interactor instead of injecting a fragment: each getInteractor call builds
   * a new wrapper, interactor, use case and repository over a rebuilt events data source.
   */
  private static final class InteractorProviderImpl implements InteractorProvider {
    private final EventsComponentImpl component;

    private final InteractorProviderImpl self = this;

    private InteractorProviderImpl(EventsComponentImpl component) {
      this.component = component;
    }

    private EventsRepositoryImpl eventsRepositoryImpl() {
      return new EventsRepositoryImpl(component.provideEventsDataSource());
    }

    private EventsInteractor eventsInteractor() {
      return new EventsInteractor(eventsUseCase());
    }

    /**
     * The use case takes the repository, the EventsNavigator and the TabNavigator, in that order.
     */
    private EventsUseCase eventsUseCase() {
      return new EventsUseCase(eventsRepository(), component.tokenProvider.get(), component.profileProvider.get());
    }

    private EventsRepository eventsRepository() {
      return InteractorModule.provideEventsRepository(eventsRepositoryImpl());
    }

    @Override
    public EventsInteractorWrapper getInteractor() {
      return new EventsInteractorWrapper(eventsInteractor());
    }
  }

  /**
   * Event browser wiring: repositoryProvider is cached, so the browser and feed view models
   * created through one component share a single EventsRepository, and each view model is itself
   * cached.
   */
  private static final class EventBrowserComponentImpl implements EventBrowserComponent {
    private final EventsComponentImpl component;

    private final EventBrowserComponentImpl self = this;

    private javax.inject.Provider<EventsRepositoryImpl> repositoryImplProvider;

    private javax.inject.Provider<EventsRepository> repositoryProvider;

    private javax.inject.Provider<EventBrowserViewModel> browserViewModelProvider;

    private javax.inject.Provider<EventFeedViewModel> listViewModelProvider;

    private EventBrowserComponentImpl(EventsComponentImpl component) {
      this.component = component;

      initialize();
    }

    private void initialize() {
      this.repositoryImplProvider = EventsRepositoryImplFactory.create(component.eventsRepositoryProvider);
      this.repositoryProvider = dagger.internal.DoubleCheck.provider(EventsRepositoryFactory.create(repositoryImplProvider));
      this.browserViewModelProvider = dagger.internal.DoubleCheck.provider(EventBrowserViewModelFactory.create(repositoryProvider, component.tokenProvider));
      this.listViewModelProvider = dagger.internal.DoubleCheck.provider(EventFeedViewModelFactory.create(repositoryProvider, component.tokenProvider));
    }

    private EventBrowserFragment inject(EventBrowserFragment instance) {
      // The configuration is written before the presenter; setPresenter receives the browser view
      // model.
      EventBrowserInjector.setConfiguration(instance, component.moduleProvider.get());
      EventBrowserInjector.setPresenter(instance, browserViewModelProvider.get());
      return instance;
    }

    private EventFeedFragment injectList(EventFeedFragment instance) {
      EventFeedInjector.setViewModel(instance, listViewModelProvider.get());
      return instance;
    }

    @Override
    public void accept(EventBrowserFragment arg0) {
      inject(arg0);
    }

    /**
     * onDismissed injects the feed fragment through injectList, not through the browser's inject
     * overload.
     */
    @Override
    public void onDismissed(EventFeedFragment arg0) {
      injectList(arg0);
    }
  }
}
