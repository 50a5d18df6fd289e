/*
 * Assembles the messaging object graph. A builder collects three modules, and build() checks that
 * each one is set before it creates the component. The component's initialize wires providers for
 * the network chain (client, Moshi, Retrofit, web service, message service) and for values read
 * from the dependency and config modules. Two subcomponents, made fresh by getBadgeService and
 * getMessagingRepository, read those providers through static getters and inject a view model into
 * a details or list fragment. The network providers are unscoped and rebuild on every get(). The
 * dependency-backed providers are cached once per component through DoubleCheck.
 */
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
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import selection.PairSource;

// filename: MessagingComponent.java
public final class MessagingComponent {
  /**
   * Each call returns a new, empty builder; builders share nothing.
   */
  public static MessagingComponentBuilder builder() {
    return new MessagingComponentBuilder();
  }

  public static final class MessagingComponentBuilder {
    /**
     * All three fields start null and are set only by the setters below. A setter given null
     * throws before it assigns, so any value stored earlier is kept.
     */
    private MessagingDependencies providerModule;

    private MessagingApiModule networkModule;

    private MessagingConfigHolder messagingModule;

    private MessagingComponentBuilder() {}

    /**
     * Each module is checked with Preconditions.checkBuilderRequirement before construction, so a
     * missing setter call fails here rather than on first injection.
     */
    public MessagingComponent2 build() {
      dagger.internal.Preconditions.checkBuilderRequirement(providerModule, MessagingDependencies.class);
      dagger.internal.Preconditions.checkBuilderRequirement(networkModule, MessagingApiModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(messagingModule, MessagingConfigHolder.class);
      // The modules are passed by reference, so the component and its providers read these same
      // objects for the component's whole life. Calling build() twice gives two components that
      // share the modules but have separate DoubleCheck caches.
      return new MessagingComponentImpl(providerModule, networkModule, messagingModule);
    }

    /**
     * The module passes through Preconditions.checkNotNull before it is stored; setters return the
     * builder so calls can be chained in any order.
     */
    public MessagingComponentBuilder setMessagingModule(
        MessagingConfigHolder messagingModule) {
      this.messagingModule = dagger.internal.Preconditions.checkNotNull(messagingModule);
      return this;
    }

    public MessagingComponentBuilder setProviderModule(MessagingDependencies providerModule) {
      this.providerModule = dagger.internal.Preconditions.checkNotNull(providerModule);
      return this;
    }

    public MessagingComponentBuilder setNetworkModule(MessagingApiModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * List-screen subcomponent. Each getMessagingRepository() call builds a new one with its own
   * cached view model provider. Two instances inject two different view models, while one instance
   * injects the same view model on every call.
   */
  private static final class ReceiverComponentImpl implements TicketSelectionHandler {
    private final MessagingComponentImpl component;

    private final ReceiverComponentImpl self = this;

    private javax.inject.Provider<app.di.factories.MessageRepository> messageRepositoryProvider;

    private javax.inject.Provider<MessageSource> messageDispatcherProvider;

    private javax.inject.Provider<MessageListViewModel> receiverPipelineProvider;

    /**
     * initialize() reads the parent's provider fields here in the constructor, so the parent must
     * already have run its own initialize. MessagingComponentImpl creates subcomponents only from
     * methods called after its constructor has finished.
     */
    private ReceiverComponentImpl(MessagingComponentImpl component) {
      this.component = component;

      initialize();
    }

    /**
     * The repository and dispatcher providers are rebuilt for every get(); only the view model
     * provider is wrapped by DoubleCheck.provider, and it is the one injected.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Order matters: the dispatcher provider wraps this one and the view model provider wraps
      // the dispatcher. Each must be assigned before the next create call captures it, or a null
      // reference would be captured instead.
      this.messageRepositoryProvider =
          ModelFactory.create(
              MessagingComponentImpl.getRepositoryProvider(component),
          MessagingComponentImpl.getTrackerProvider(component));
      this.messageDispatcherProvider = MessageSourceFactory.create(messageRepositoryProvider);
      // DoubleCheck makes the first get() build the view model and every later get() on this
      // subcomponent return that same object.
      this.receiverPipelineProvider =
          dagger.internal.DoubleCheck.provider(
              MessagingFactory.create(
              messageDispatcherProvider,
              MessagingComponentImpl.getMessagingModuleProvider(component),
              MessagingComponentImpl.getSettingsProvider(component),
              MessagingComponentImpl.getStorageProvider(component),
              MessagingComponentImpl.getSessionProvider(component)));
    }

    /**
     * Nothing is returned; the instance that injectMembers hands back is dropped, so the only
     * effect is on the fragment passed in.
     */
    @Override
    public void onSelected(MessageListFragment fragment) {
      injectMembers(fragment);
    }

    private MessageListFragment injectMembers(MessageListFragment instance) {
      // The first call builds the view model. Later calls on this subcomponent give the same
      // object to each list fragment.
      MessageListInjector.injectViewModel(instance, receiverPipelineProvider.get());
      return instance;
    }
  }

  /**
   * Details-screen subcomponent, built anew on each getBadgeService() call. Like the list
   * subcomponent, it caches one view model per instance.
   */
  private static final class ConsumerComponentImpl implements ParkingObserver {
    private final MessagingComponentImpl component;

    private final ConsumerComponentImpl self = this;

    private javax.inject.Provider<MessageRepositoryImpl> handlerProvider;

    private javax.inject.Provider<MessageRepository> dispatcherProvider;

    private javax.inject.Provider<MessageDetailsViewModel> pipelineProvider;

    private ConsumerComponentImpl(MessagingComponentImpl component) {
      this.component = component;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same order rule as the list subcomponent: the handler comes first, then the dispatcher
      // that wraps it, then the cached pipeline that wraps the dispatcher. The handler draws on
      // the parent's message-service and coupon-validation providers.
      this.handlerProvider =
          MessageRepositoryImplFactory.create(MessagingComponentImpl.getRepositoryProvider(component), MessagingComponentImpl.getTrackerProvider(component));
      this.dispatcherProvider = MessageRepositoryFactory.create(handlerProvider);
      // The details view model needs only the dispatcher and the parent's session provider, unlike
      // the list view model, which takes five inputs.
      this.pipelineProvider =
          dagger.internal.DoubleCheck.provider(
              OrderRequestProvider.create(dispatcherProvider, MessagingComponentImpl.getSessionProvider(component)));
    }

    @Override
    public void setListener(MessageDetailsFragment fragment) {
      injectMembers(fragment);
    }

    private MessageDetailsFragment injectMembers(MessageDetailsFragment instance) {
      // pipelineProvider is cached, so several details fragments injected through one subcomponent
      // share a single view model.
      MessageDetailsInjector.injectViewModel(instance, pipelineProvider.get());
      return instance;
    }
  }

  /**
   * Root component. Its providers are assigned once in initialize and read by the subcomponents
   * through the static getters below.
   */
  private static final class MessagingComponentImpl implements MessagingComponent2 {
    /**
     * Self-reference handed to each new subcomponent so that it can reach this component's
     * providers.
     */
    private final MessagingComponentImpl component = this;

    private javax.inject.Provider<CouponValidationService> trackerProvider;

    private javax.inject.Provider<MessagingModule.MessagingModuleConfig> messagingModuleProvider;

    private javax.inject.Provider<PairSource> settingsProvider;

    private javax.inject.Provider<MessageNavigator> storageProvider;

    private javax.inject.Provider<AccountNavigator> sessionProvider;

    /**
     * Names and types differ here: converterProvider yields the OkHttpClient and
     * okHttpClientProvider yields the Moshi. RetrofitProvider receives them in that order.
     */
    private javax.inject.Provider<OkHttpClient> converterProvider;

    private javax.inject.Provider<Moshi> okHttpClientProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<MessagingWebService> webServiceProvider;

    private javax.inject.Provider<MessageService> repositoryProvider;

    private MessagingComponentImpl(
        MessagingDependencies providerModule, MessagingApiModule networkModule,
        MessagingConfigHolder messagingModule) {
      initialize(providerModule, networkModule, messagingModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final MessagingDependencies providerModule, final MessagingApiModule networkModule,
        final MessagingConfigHolder messagingModule) {
      // The chain is built leaf-first because each create captures the providers passed to it:
      // client and Moshi first, then Retrofit from both, then the web service from Retrofit, then
      // the message service from Retrofit and the web service. None of these is wrapped, so one
      // repositoryProvider.get() calls retrofitProvider.get() twice, once directly and once
      // through the web service provider. That builds two Retrofit instances, each with its own
      // client and Moshi.
      this.converterProvider = ConverterProvider.create(networkModule);
      this.okHttpClientProvider = OkHttpClientProvider.create(networkModule);
      this.retrofitProvider =
          RetrofitProvider.create(networkModule, converterProvider, okHttpClientProvider);
      this.webServiceProvider = WebServiceProvider.create(networkModule, retrofitProvider);
      this.repositoryProvider =
          RepositoryProvider.create(networkModule, retrofitProvider, webServiceProvider);
      // These providers are wrapped by DoubleCheck.provider, unlike the network chain, so they are
      // shared by all subcomponents made from this instance.
      this.trackerProvider =
          dagger.internal.DoubleCheck.provider(CouponNetworkModule.create(providerModule));
      this.messagingModuleProvider =
          dagger.internal.DoubleCheck.provider(MessagingModuleProvider.create(messagingModule));
      this.settingsProvider = dagger.internal.DoubleCheck.provider(SettingsProvider.create(providerModule));
      this.storageProvider = dagger.internal.DoubleCheck.provider(StorageProvider.create(providerModule));
      this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionProvider.create(providerModule));
    }

    /**
     * Every call returns a new subcomponent with its own view-model cache; to share one view
     * model, reuse the object returned.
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
     * These static accessors let the nested subcomponent classes read this instance's private
     * providers. They return the provider rather than a value, so nothing is built until get() is
     * called.
     */
    static javax.inject.Provider<MessagingModule.MessagingModuleConfig> getMessagingModuleProvider(
        MessagingComponentImpl instance) {
      return instance.messagingModuleProvider;
    }

    static javax.inject.Provider<PairSource> getSettingsProvider(
        MessagingComponentImpl instance) {
      return instance.settingsProvider;
    }

    static javax.inject.Provider<MessageNavigator> getStorageProvider(
        MessagingComponentImpl instance) {
      return instance.storageProvider;
    }

    static javax.inject.Provider<AccountNavigator> getSessionProvider(
        MessagingComponentImpl instance) {
      return instance.sessionProvider;
    }

    static javax.inject.Provider<MessageService> getRepositoryProvider(
        MessagingComponentImpl instance) {
      return instance.repositoryProvider;
    }

    static javax.inject.Provider<CouponValidationService> getTrackerProvider(
        MessagingComponentImpl instance) {
      return instance.trackerProvider;
    }
  }
}
