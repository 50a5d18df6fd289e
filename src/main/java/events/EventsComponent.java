/*
 * Assembles the events feature's objects by hand. A builder collects four modules. The root
 * implementation wires Providers in initialize and caches the configuration, ticket database,
 * ticket store, coupon service, ticket repository and three navigators in DoubleCheck. The
 * OkHttpClient, Moshi, Retrofit and EventsService chain is left uncached. Eight getters each hand
 * out a new small object that holds the root: six inject one screen type, one builds a widget spec
 * and one does nothing. Screens share the root's cached instances but get fresh presenters and
 * network objects per injection.
 */
package events;

import app.callback3.ResultCallback;
import com.obrevik.events.EventsModule;
import com.obrevik.events.network.EventsService;
import app.coupon.service.CouponValidationService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.obrevik.events.ticket.persistence.TicketDatabase;
import detail.DetailInjector;
import app.events2.EventsPresenterFactory;
import app.eventdetail.EventDetailFragment;
import eventdetail.EventDetailInjector;
import app.events2.EventListRepository;
import app.events2.EventListSource;
import eventlist2.EventListViewModel;
import app.map.cluster.EventListFragment;
import eventlistui.EventListInjector;
import events.program.EventProgramDataSource;
import events.program.EventProgramRepository;
import events.data.EventsRepository;
import events.data.EventsRepositoryImpl;
import eventsmodule.ModuleInjector;
import eventticket.EventTicketListFragment;
import eventticket.EventTicketListInjector;
import callback.HitListener;
import interactor.EventListModule;
import provider.InteractorProvider;
import javax.inject.Provider;
import app.callbacks.ResultListener;
import listings.ListingCallback;
import app.navigation3.AccountNavigator;
import app.navigation3.EventPurchaseNavigator;
import app.navigation3.TabNavigator;
import okhttp3.OkHttpClient;
import garreza.GarreZaViewModel;
import events.viewmodel.OrderUseCaseFactory;
import presenter.TicketBuyPresenter;
import app.event.program.EventProgramPresenter;
import app.ui.callbacks.ViewRenderer;
import retrofit2.Retrofit;
import search.EventProgramDataSourceFactory;
import search.SearchInjector;
import ticketbuy.TicketBuyInjector;
import ticket.buy.TicketBuyWebViewFragment;
import ticketdatabase.TicketDatabaseFactory;
import ticket.data.TicketDatabaseHolder;
import events.EventsSyncInjector;
import app.events.injection.TicketListFragment;
import app.events.factory.TicketRepository;
import app.events.factory.TicketRepositoryImpl;
import tickets.TicketRepositoryImplFactory;
import app.tickets5.TicketsStore;
import ticketstore.TicketsStoreImpl;
import ticketstore.TicketsStoreImplFactory;
import app.injection.events.EventsInjector;
import app.injection.events.TicketSuccessFragment;
import app.events.tickets.TicketsViewFactory;
import app.navigation.wallet.WalletTabNavigator;
import app.widget2.EventsWidgetSpec;
import app.widget2.WidgetFactory;

public final class EventsComponent {
  public static EventsComponent.EventsComponentBuilder newBuilder() {
    return new EventsComponent.EventsComponentBuilder();
  }

  /**
   * Setters throw NullPointerException on null at once. networkModule holds EventsDependencies and
   * dataModule holds EventsNetworkModule, so match by type when wiring.
   */
  public static final class EventsComponentBuilder {
    private EventsDependencies networkModule;

    private EventsNetworkModule dataModule;

    private EventsModuleConfig appModule;

    private TicketDatabaseHolder databaseModule;

    private EventsComponentBuilder() {
    }

    public EventsComponent.EventsComponentBuilder setNetworkModule(EventsDependencies networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public EventsComponent.EventsComponentBuilder setDataModule(EventsNetworkModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public EventsComponent.EventsComponentBuilder setAppModule(EventsModuleConfig appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public EventsComponent.EventsComponentBuilder setDatabaseModule(TicketDatabaseHolder databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Checks the four modules in order and throws IllegalStateException naming the first missing
     * class. Nothing is built until all four are present.
     */
    public EventsComponent2 build() {
      Preconditions.checkBuilderRequirement(networkModule, EventsDependencies.class);
      Preconditions.checkBuilderRequirement(dataModule, EventsNetworkModule.class);
      Preconditions.checkBuilderRequirement(appModule, EventsModuleConfig.class);
      Preconditions.checkBuilderRequirement(databaseModule, TicketDatabaseHolder.class);
      return new EventsComponent.EventsComponentImpl(networkModule, dataModule, appModule, databaseModule);
    }
  }

  /**
   * Keeps only dataModule as a field, because getEventsService and getRetrofit rebuild from it on
   * every call. The other modules are captured inside the factories created in initialize.
   */
  private static final class EventsComponentImpl implements EventsComponent2 {
    private final EventsNetworkModule dataModule;

    /**
     * Self reference passed to every subcomponent, so all of them read this instance's cached
     * providers.
     */
    private final EventsComponent.EventsComponentImpl eventsComponentImpl = this;

    /**
     * These four network Providers are plain factories, not DoubleCheck wrappers, so each get
     * builds new objects. For example, one get on provideEventsServiceProvider calls
     * getOkHttpClient, provideMoshi, provideRetrofit and provideEventsService once each.
     */
    private Provider<OkHttpClient> provideEventsJsonProvider;

    private Provider<com.squareup.moshi.Moshi> provideEventsClientProvider;

    private Provider<Retrofit> provideEventsRetrofitProvider;

    private Provider<EventsService> provideEventsServiceProvider;

    private Provider<EventsModule.Configuration> provideEventsModuleProvider;

    private Provider<TicketDatabase> ticketDatabaseProvider;

    private Provider<TicketsStoreImpl> ticketsStoreImplProvider;

    private Provider<TicketsStore> ticketsStoreProvider;

    private Provider<CouponValidationService> provideEventsCacheProvider;

    private Provider<TicketRepositoryImpl> ticketRepositoryImplProvider;

    private Provider<TicketRepository> provideEventsDaoProvider;

    private Provider<EventPurchaseNavigator> provideEventsConfigProvider;

    private Provider<AccountNavigator> provideEventsStoreProvider;

    private Provider<TabNavigator> provideEventsSettingsProvider;

    private EventsComponentImpl(EventsDependencies networkModule,
        EventsNetworkModule dataModule, EventsModuleConfig appModule,
        TicketDatabaseHolder databaseModule) {
      this.dataModule = dataModule;
      initialize(networkModule, dataModule, appModule, databaseModule);
    }

    private EventsModule injectEventsModule(EventsModule instance) {
      // Fills in the module with a new GarreZaViewModel built from cached dependencies.
      ModuleInjector.injectGarreZaViewModel(instance, getInjectionBundle());
      return instance;
    }

    /**
     * Builds a new GarreZaViewModel on every call from the cached ticket repository,
     * configuration, purchase navigator, account navigator and tab navigator, in that order. Both
     * inject and the ticket list injection use it.
     */
    private GarreZaViewModel getInjectionBundle() {
      return new GarreZaViewModel(provideEventsDaoProvider.get(), provideEventsModuleProvider.get(), provideEventsConfigProvider.get(), provideEventsStoreProvider.get(), provideEventsSettingsProvider.get());
    }

    /**
     * Bypasses the Providers and calls the static methods directly, producing a new Retrofit and
     * EventsService each call. The widget and program screens use this.
     */
    private EventsService getEventsService() {
      return EventsServiceFactory.provideEventsService(dataModule, getRetrofit());
    }

    private Retrofit getRetrofit() {
      // The OkHttpClient from getOkHttpClient comes first and the Moshi from provideMoshi second,
      // matching provideRetrofit(okhttp, moshi).
      return EventsRetrofitFactory.provideEventsRetrofit(dataModule, EventsJsonFactory.provideEventsJson(dataModule), EventsClientFactory.provideEventsClient(dataModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EventsDependencies networkModule,
        final EventsNetworkModule dataModule, final EventsModuleConfig appModule,
        final TicketDatabaseHolder databaseModule) {
      // Order matters. Each create call stores the Provider fields as they are at that moment. A
      // field read before its own assignment would be stored as null and fail with
      // NullPointerException only later, on get.
      this.provideEventsJsonProvider = EventsJsonFactory.create(dataModule);
      this.provideEventsClientProvider = EventsClientFactory.create(dataModule);
      this.provideEventsRetrofitProvider = EventsRetrofitFactory.create(dataModule, provideEventsJsonProvider, provideEventsClientProvider);
      this.provideEventsServiceProvider = EventsServiceFactory.create(dataModule, provideEventsRetrofitProvider);
      // The configuration and ticket database are cached, so one getConfiguration result and one
      // TicketDatabase serve every screen of this component.
      this.provideEventsModuleProvider = DoubleCheck.provider(EventsModuleFactory.create(appModule));
      this.ticketDatabaseProvider = DoubleCheck.provider(TicketDatabaseFactory.create(databaseModule));
      // ticketsStoreImplProvider is unscoped, but it is read only through the cached wrapper
      // below, so one TicketsStoreImpl exists per component. The raw cast lets it stand as
      // Provider<TicketsStore>; the unchecked warning is suppressed on initialize.
      this.ticketsStoreImplProvider = TicketsStoreImplFactory.create(ticketDatabaseProvider);
      // The implementation is bound to its interface.
      this.ticketsStoreProvider = DoubleCheck.provider((Provider) ticketsStoreImplProvider);
      this.provideEventsCacheProvider = DoubleCheck.provider(EventsCacheFactory.create(networkModule));
      // Built from the uncached service Provider plus the cached configuration, store and coupon
      // service. It is itself unscoped but is reached only through provideEventsDaoProvider.
      this.ticketRepositoryImplProvider = TicketRepositoryImplFactory.create(provideEventsServiceProvider, provideEventsModuleProvider, ticketsStoreProvider, provideEventsCacheProvider);
      // Cached, so provideWalletFlow runs once with a single TicketRepositoryImpl. Its result is
      // the TicketRepository that every GarreZaViewModel receives.
      this.provideEventsDaoProvider = DoubleCheck.provider(EventsDaoFactory.create(networkModule, ticketRepositoryImplProvider));
      // The purchase, account and tab navigators are each fetched once from EventsDependencies on
      // first use and then shared by every screen.
      this.provideEventsConfigProvider = DoubleCheck.provider(EventsConfigFactory.create(networkModule));
      this.provideEventsStoreProvider = DoubleCheck.provider(EventsStoreFactory.create(networkModule));
      this.provideEventsSettingsProvider = DoubleCheck.provider(EventsSettingsFactory.create(networkModule));
    }

    /**
     * Fills the caller's EventsModule in place. Calling it twice gives the module a second,
     * separate GarreZaViewModel.
     */
    @Override
    public void inject(EventsModule instance) {
      injectEventsModule(instance);
    }

    /**
     * Each getter returns a new wrapper on every call. The wrappers hold only the root reference,
     * except the detail wrapper, whose own cached Providers live only as long as that wrapper.
     */
    @Override
    public ViewRenderer getTicketsComponent() {
      return new EventsComponent.EventsListSubcomponentFactory(eventsComponentImpl);
    }

    @Override
    public ResultCallback getCheckoutComponent() {
      return new EventsComponent.EventsCheckoutSubcomponentFactory(eventsComponentImpl);
    }

    @Override
    public ResultListener getPaymentComponent() {
      return new EventsComponent.EventsMenuSubcomponentFactory(eventsComponentImpl);
    }

    @Override
    public ListingCallback getOrdersComponent() {
      return new EventsComponent.EventsSyncSubcomponentFactory(eventsComponentImpl);
    }

    @Override
    public SearchInjector getVenuesComponent() {
      return new EventsComponent.EventsSearchSubcomponentFactory(eventsComponentImpl);
    }

    @Override
    public InteractorProvider getSeatingComponent() {
      return new EventsComponent.EventsDetailsSubcomponentFactory(eventsComponentImpl);
    }

    /**
     * This is the one getter whose wrapper caches objects, so two calls give two separate
     * EventListRepository and order use case instances.
     */
    @Override
    public DetailInjector getNotificationsComponent() {
      return new EventsComponent.EventsDetailSubcomponentFactory(eventsComponentImpl);
    }

    @Override
    public HitListener getSearchComponent() {
      return new EventsComponent.EventsHitSubcomponentFactory(eventsComponentImpl);
    }
  }

  /**
   * Injects EventListFragment screens. initialize runs in the constructor, so its Providers are
   * ready before injectEvents can be called.
   */
  private static final class EventsDetailSubcomponentFactory implements DetailInjector {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsDetailSubcomponentFactory eventsDetailSubcomponentFactory = this;

    private Provider<EventListSource> eventListSourceProvider;

    private Provider<EventListRepository> eventsPresenterFactoryProvider;

    private Provider<events.viewmodel.EventListViewModel> provideOrderUseCaseProvider;

    private EventsDetailSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The list source is built from the root's service, configuration and Moshi Providers; the
      // service and Moshi Providers are uncached. The raw cast fits the factory to
      // Provider<EventListSource>.
      this.eventListSourceProvider = (Provider) EventsPresenterFactory.create(eventsComponentImpl.provideEventsServiceProvider, eventsComponentImpl.provideEventsModuleProvider, eventsComponentImpl.provideEventsClientProvider);
      // Wrapping the source in DoubleCheck gives one instance per wrapper, handed out as
      // EventListRepository through a raw cast.
      this.eventsPresenterFactoryProvider = DoubleCheck.provider((Provider) eventListSourceProvider);
      // The order use case is the events.viewmodel EventListViewModel, not the eventlist2 one used
      // on the widget path. It is cached per wrapper and built from the repository and the
      // purchase navigator.
      this.provideOrderUseCaseProvider = DoubleCheck.provider(OrderUseCaseFactory.create((Provider) eventsPresenterFactoryProvider, eventsComponentImpl.provideEventsConfigProvider));
    }

    /**
     * The configuration is set before the order use case. Both are shared by every fragment
     * injected through this wrapper.
     */
    private EventListFragment injectEventsFragment(EventListFragment instance) {
      EventListInjector.injectConfiguration(instance, eventsComponentImpl.provideEventsModuleProvider.get());
      EventListInjector.injectOrderUseCase(instance, provideOrderUseCaseProvider.get());
      return instance;
    }

    @Override
    public void injectEvents(EventListFragment fragment) {
      injectEventsFragment(fragment);
    }
  }

  /**
   * Builds a widget spec instead of injecting a screen. Nothing is cached here, so each
   * getInteractor call constructs the whole chain anew.
   */
  private static final class EventsDetailsSubcomponentFactory implements InteractorProvider {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsDetailsSubcomponentFactory eventsDetailsSubcomponentFactory = this;

    private EventsDetailsSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    /**
     * The chain runs as follows. EventsRepositoryImpl is built from a new EventsService, the
     * configuration and a new Moshi. EventListModule turns it into an EventsRepository, which
     * feeds the eventlist2 EventListViewModel, then WidgetFactory, then this spec.
     */
    @Override
    public EventsWidgetSpec getInteractor() {
      return new EventsWidgetSpec(getWidgetFactory());
    }

    private EventListViewModel getEventsPresenter() {
      // Arguments are the repository, purchase navigator, tab navigator and configuration; the
      // last three are the root's cached instances.
      return new EventListViewModel(getEventListView(), eventsComponentImpl.provideEventsConfigProvider.get(), eventsComponentImpl.provideEventsSettingsProvider.get(), eventsComponentImpl.provideEventsModuleProvider.get());
    }

    private WidgetFactory getWidgetFactory() {
      return new WidgetFactory(getEventsPresenter());
    }

    private EventsRepository getEventListView() {
      return EventListModule.provideEventListModel(getEventsViewData());
    }

    private EventsRepositoryImpl getEventsViewData() {
      // Calls EventsClientFactory's static method directly, so this Moshi is obtained separately
      // from the one inside getEventsService's Retrofit.
      return new EventsRepositoryImpl(eventsComponentImpl.getEventsService(), eventsComponentImpl.provideEventsModuleProvider.get(), EventsClientFactory.provideEventsClient(eventsComponentImpl.dataModule));
    }
  }

  /**
   * Injects EventDetailFragment screens with a presenter built fresh per injection and with the
   * cached configuration.
   */
  private static final class EventsSearchSubcomponentFactory implements SearchInjector {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsSearchSubcomponentFactory eventsSearchSubcomponentFactory = this;

    private EventsSearchSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
      // The presenter is set first. injectRouter then receives the EventsModule.Configuration, not
      // a navigator.
      EventDetailInjector.injectPresenter(instance, getEventProgramPresenter());
      EventDetailInjector.injectRouter(instance, eventsComponentImpl.provideEventsModuleProvider.get());
      return instance;
    }

    private EventProgramRepository getEventProgramRepository() {
      return new EventProgramRepository(eventsComponentImpl.getEventsService(), eventsComponentImpl.provideEventsModuleProvider.get());
    }

    private EventProgramDataSource getEventProgramDataSource() {
      // EventProgramDataSourceFactory turns the repository into the remote data source that the
      // presenter reads.
      return EventProgramDataSourceFactory.provideRemoteDataSource(getEventProgramRepository());
    }

    /**
     * Pairs the data source with the cached purchase navigator. Each call builds a new repository
     * and EventsService underneath.
     */
    private EventProgramPresenter getEventProgramPresenter() {
      return new EventProgramPresenter(getEventProgramDataSource(), eventsComponentImpl.provideEventsConfigProvider.get());
    }

    @Override
    public void injectMembers(EventDetailFragment instance) {
      injectEventDetailFragment(instance);
    }
  }

  /**
   * handle leaves the given TicketsViewFactory untouched, so getSearchComponent yields a listener
   * that injects nothing.
   */
  private static final class EventsHitSubcomponentFactory implements HitListener {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsHitSubcomponentFactory eventsHitSubcomponentFactory = this;

    private EventsHitSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    @Override
    public void handle(TicketsViewFactory instance) {
      // Intentionally empty.
    }
  }

  /**
   * Injects TicketListFragment screens with a fresh GarreZaViewModel, the same kind inject gives
   * an EventsModule, and then the cached configuration.
   */
  private static final class EventsSyncSubcomponentFactory implements ListingCallback {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsSyncSubcomponentFactory eventsSyncSubcomponentFactory = this;

    private EventsSyncSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    private TicketListFragment injectTicketListFragment(TicketListFragment instance) {
      EventsSyncInjector.injectGarreZaViewModel(instance, eventsComponentImpl.getInjectionBundle());
      EventsSyncInjector.injectEventsModuleBuilder(instance, eventsComponentImpl.provideEventsModuleProvider.get());
      return instance;
    }

    @Override
    public void onListing(TicketListFragment instance) {
      injectTicketListFragment(instance);
    }
  }

  /**
   * Injects EventTicketListFragment screens with the cached configuration only.
   */
  private static final class EventsMenuSubcomponentFactory implements ResultListener {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsMenuSubcomponentFactory eventsMenuSubcomponentFactory = this;

    private EventsMenuSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    private EventTicketListFragment injectEventTicketListFragment(EventTicketListFragment instance) {
      EventTicketListInjector.injectConfiguration(instance, eventsComponentImpl.provideEventsModuleProvider.get());
      return instance;
    }

    @Override
    public void onResult(EventTicketListFragment instance) {
      injectEventTicketListFragment(instance);
    }
  }

  /**
   * Injects TicketSuccessFragment screens: first a new WalletTabNavigator around the cached tab
   * navigator, then the configuration.
   */
  private static final class EventsCheckoutSubcomponentFactory implements ResultCallback {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsCheckoutSubcomponentFactory eventsCheckoutSubcomponentFactory = this;

    private EventsCheckoutSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    private TicketSuccessFragment injectTicketSuccessFragment(TicketSuccessFragment instance) {
      EventsInjector.injectSheet(instance, getWalletTabNavigator());
      EventsInjector.injectModule(instance, eventsComponentImpl.provideEventsModuleProvider.get());
      return instance;
    }

    /**
     * A new object per injection, but it always wraps the same cached TabNavigator from
     * getLanlaToModuleNavigator.
     */
    private WalletTabNavigator getWalletTabNavigator() {
      return new WalletTabNavigator(eventsComponentImpl.provideEventsSettingsProvider.get());
    }

    @Override
    public void onResult(TicketSuccessFragment instance) {
      injectTicketSuccessFragment(instance);
    }
  }

  /**
   * Injects TicketBuyWebViewFragment screens, setting the configuration before the presenter.
   */
  private static final class EventsListSubcomponentFactory implements ViewRenderer {
    private final EventsComponent.EventsComponentImpl eventsComponentImpl;

    private final EventsComponent.EventsListSubcomponentFactory eventsListSubcomponentFactory = this;

    private EventsListSubcomponentFactory(EventsComponent.EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    private TicketBuyWebViewFragment injectTicketBuyWebViewFragment(TicketBuyWebViewFragment instance) {
      TicketBuyInjector.injectConfiguration(instance, eventsComponentImpl.provideEventsModuleProvider.get());
      TicketBuyInjector.injectPresenter(instance, getListPresenter());
      return instance;
    }

    /**
     * A new presenter per injection, built from the cached coupon service, account navigator and
     * purchase navigator, in that order.
     */
    private TicketBuyPresenter getListPresenter() {
      return new TicketBuyPresenter(eventsComponentImpl.provideEventsCacheProvider.get(), eventsComponentImpl.provideEventsStoreProvider.get(), eventsComponentImpl.provideEventsConfigProvider.get());
    }

    @Override
    public void render(TicketBuyWebViewFragment instance) {
      injectTicketBuyWebViewFragment(instance);
    }
  }
}
