package app.di3;

import app.coupon.service.CouponValidationService;
import app.di.factories.ModelFactory;
import app.di.factories.MessageSource;
import app.messaging.MessageListViewModel;
import app.messaging.MessagingFactory;
import app.messaging.details.MessageDetailsFragment;
import app.messaging.details.MessageDetailsInjector;
import app.messaging.service.MessageService;
import app.navigation3.AccountNavigator;
import app.navigation3.MessageNavigator;
import app.parking.di.MessageRepositoryFactory;
import app.parking.di.ParkingObserver;
import app.tickets.di.MessageSourceFactory;
import app.tickets.di.TicketSelectionHandler;
import com.obrevik.messaging.MessagingModule;
import com.obrevik.messaging.network.MessagingWebService;
import messaging.MessageRepository;
import messaging.MessageRepositoryImpl;
import messaging.MessageRepositoryImplFactory;
import messaging.ui.MessageListFragment;
import messaging.ui.MessageListInjector;
import order.provider.MessageDetailsViewModel;
import order.provider.OrderRequestProvider;
import o40.t_2;
import o90.a0_2;
import retrofit2.Retrofit;
import selection.PairSource;

// filename: MessagingComponent.java
public final class MessagingComponent {
  public static MessagingComponentBuilder builder() {
    return new MessagingComponentBuilder();
  }

  /**
   * Collects the three modules the component needs; each must be set before build() or the
   * component is not created.
   */
  public static final class MessagingComponentBuilder {
    private MessagingDependencies providerModule;

    private MessagingApiModule networkModule;

    private MessagingConfigHolder messagingModule;

    private MessagingComponentBuilder() {}

    /**
     * Each module is checked with y40.b_2.a before construction, so a missing setter call fails
     * here rather than on first injection.
     */
    public MessagingComponent2 build() {
      y40.b_2.a(providerModule, MessagingDependencies.class);
      y40.b_2.a(networkModule, MessagingApiModule.class);
      y40.b_2.a(messagingModule, MessagingConfigHolder.class);
      return new MessagingComponentImpl(providerModule, networkModule, messagingModule);
    }

    /**
     * The module passes through y40.b_2.b before it is stored; setters return the builder so calls
     * can be chained in any order.
     */
    public MessagingComponentBuilder setMessagingModule(
        MessagingConfigHolder messagingModule) {
      this.messagingModule = y40.b_2.b(messagingModule);
      return this;
    }

    public MessagingComponentBuilder setProviderModule(MessagingDependencies providerModule) {
      this.providerModule = y40.b_2.b(providerModule);
      return this;
    }

    public MessagingComponentBuilder setNetworkModule(MessagingApiModule networkModule) {
      this.networkModule = y40.b_2.b(networkModule);
      return this;
    }
  }

  /**
   * Subcomponent that supplies the view model to a MessageListFragment; each call to
   * getMessagingRepository() makes a fresh one with its own scoped view model.
   */
  private static final class ReceiverComponentImpl implements TicketSelectionHandler {
    private final MessagingComponentImpl component;

    private final ReceiverComponentImpl self = this;

    private b60.a_2<app.di.factories.MessageRepository> messageRepositoryProvider;

    private b60.a_2<MessageSource> messageDispatcherProvider;

    private b60.a_2<MessageListViewModel> receiverPipelineProvider;

    private ReceiverComponentImpl(MessagingComponentImpl component) {
      this.component = component;

      initialize();
    }

    /**
     * The repository and dispatcher providers are rebuilt for every get(); only the view model
     * provider is wrapped by y40.a_2.a, and it is the one injected.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Reads the parent's network-backed repository provider, so the whole Retrofit chain is
      // resolved lazily, the first time the view model is built.
      this.messageRepositoryProvider =
          ModelFactory.create(
              MessagingComponentImpl.getRepositoryProvider(component),
          MessagingComponentImpl.getTrackerProvider(component));
      this.messageDispatcherProvider = MessageSourceFactory.create(messageRepositoryProvider);
      // The dispatcher provider has to exist before this line, because MessagingFactory takes it
      // as an argument.
      this.receiverPipelineProvider =
          y40.a_2.a(
              MessagingFactory.create(
              messageDispatcherProvider,
              MessagingComponentImpl.getMessagingModuleProvider(component),
              MessagingComponentImpl.getSettingsProvider(component),
              MessagingComponentImpl.getStorageProvider(component),
              MessagingComponentImpl.getSessionProvider(component)));
    }

    @Override
    public void onSelected(MessageListFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Overwrites the fragment's view model each time; repeated calls on this instance hand out the
     * same wrapped view model.
     */
    private MessageListFragment injectMembers(MessageListFragment instance) {
      MessageListInjector.injectViewModel(instance, receiverPipelineProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MessageDetailsFragment; it is built the same way as the list subcomponent but
   * uses the repository-impl chain and the session navigator.
   */
  private static final class ConsumerComponentImpl implements ParkingObserver {
    private final MessagingComponentImpl component;

    private final ConsumerComponentImpl self = this;

    private b60.a_2<MessageRepositoryImpl> handlerProvider;

    private b60.a_2<MessageRepository> dispatcherProvider;

    private b60.a_2<MessageDetailsViewModel> pipelineProvider;

    private ConsumerComponentImpl(MessagingComponentImpl component) {
      this.component = component;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The order is handler, then dispatcher, then pipeline; each later provider wraps the
      // earlier one, so they cannot be reordered.
      this.handlerProvider =
          MessageRepositoryImplFactory.create(MessagingComponentImpl.getRepositoryProvider(component), MessagingComponentImpl.getTrackerProvider(component));
      this.dispatcherProvider = MessageRepositoryFactory.create(handlerProvider);
      this.pipelineProvider =
          y40.a_2.a(
              OrderRequestProvider.create(dispatcherProvider, MessagingComponentImpl.getSessionProvider(component)));
    }

    @Override
    public void setListener(MessageDetailsFragment fragment) {
      injectMembers(fragment);
    }

    private MessageDetailsFragment injectMembers(MessageDetailsFragment instance) {
      MessageDetailsInjector.injectViewModel(instance, pipelineProvider.get());
      return instance;
    }
  }

  /**
   * Root component; it holds the providers that the subcomponents reach through the static getters
   * below.
   */
  private static final class MessagingComponentImpl implements MessagingComponent2 {
    private final MessagingComponentImpl component = this;

    private b60.a_2<CouponValidationService> trackerProvider;

    private b60.a_2<MessagingModule.MessagingModuleConfig> messagingModuleProvider;

    private b60.a_2<PairSource> settingsProvider;

    private b60.a_2<MessageNavigator> storageProvider;

    private b60.a_2<AccountNavigator> sessionProvider;

    private b60.a_2<a0_2> converterProvider;

    private b60.a_2<t_2> okHttpClientProvider;

    private b60.a_2<Retrofit> retrofitProvider;

    private b60.a_2<MessagingWebService> webServiceProvider;

    private b60.a_2<MessageService> repositoryProvider;

    private MessagingComponentImpl(
        MessagingDependencies providerModule, MessagingApiModule networkModule,
        MessagingConfigHolder messagingModule) {
      initialize(providerModule, networkModule, messagingModule);
    }

    /**
     * The network chain is assembled in dependency order (converter, client, Retrofit, web
     * service, repository) and none of it is wrapped, so every get() on repositoryProvider builds
     * a new Retrofit.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final MessagingDependencies providerModule, final MessagingApiModule networkModule,
        final MessagingConfigHolder messagingModule) {
      this.converterProvider = ConverterProvider.create(networkModule);
      this.okHttpClientProvider = OkHttpClientProvider.create(networkModule);
      this.retrofitProvider =
          RetrofitProvider.create(networkModule, converterProvider, okHttpClientProvider);
      this.webServiceProvider = WebServiceProvider.create(networkModule, retrofitProvider);
      this.repositoryProvider =
          RepositoryProvider.create(networkModule, retrofitProvider, webServiceProvider);
      // These providers are wrapped by y40.a_2.a, unlike the network chain, so they are shared by
      // all subcomponents made from this instance.
      this.trackerProvider =
          y40.a_2.a(CouponNetworkModule.create(providerModule));
      this.messagingModuleProvider =
          y40.a_2.a(MessagingModuleProvider.create(messagingModule));
      this.settingsProvider = y40.a_2.a(SettingsProvider.create(providerModule));
      this.storageProvider = y40.a_2.a(StorageProvider.create(providerModule));
      this.sessionProvider = y40.a_2.a(SessionProvider.create(providerModule));
    }

    /**
     * Returns a new subcomponent on every call; view models are not shared between calls.
     */
    @Override
    public ParkingObserver getBadgeService() {
      return new ConsumerComponentImpl(component);
    }

    @Override
    public TicketSelectionHandler getMessagingRepository() {
      return new ReceiverComponentImpl(component);
    }

    /**
     * Static accessors let the nested subcomponents read this instance's private providers.
     */
    static b60.a_2<MessagingModule.MessagingModuleConfig> getMessagingModuleProvider(
        MessagingComponentImpl instance) {
      return instance.messagingModuleProvider;
    }

    static b60.a_2<PairSource> getSettingsProvider(
        MessagingComponentImpl instance) {
      return instance.settingsProvider;
    }

    static b60.a_2<MessageNavigator> getStorageProvider(
        MessagingComponentImpl instance) {
      return instance.storageProvider;
    }

    static b60.a_2<AccountNavigator> getSessionProvider(
        MessagingComponentImpl instance) {
      return instance.sessionProvider;
    }

    static b60.a_2<MessageService> getRepositoryProvider(
        MessagingComponentImpl instance) {
      return instance.repositoryProvider;
    }

    static b60.a_2<CouponValidationService> getTrackerProvider(
        MessagingComponentImpl instance) {
      return instance.trackerProvider;
    }
  }
}
