/*
 * Wires the SelroRa dependency graph and injects its presenters and view models into UI classes.
 * Builder gathers three required modules; build() creates SelroRaComponentImpl, whose initialize()
 * links network, storage, NFC and navigation providers, caching eleven of them with DoubleCheck so
 * each exists once per component. Each of the component's get methods returns a new nested object
 * that borrows those cached providers and adds its own for swipe, enroll, widget, overview or
 * token activation. Those nested objects and inject() hand the resulting presenters to fragments
 * and listeners through members injectors.
 */
package selrora.di;

import android.content.Context;

import app.activation.ActivateTokenPresenter;
import app.activation.ActivateTokenPresenterFactory;
import app.card2.CardOverviewRepository;
import app.card2.CardOverviewRepositoryImpl;
import app.enroll.EnrollCallback;
import app.enroll.SelroRaRepositoryProvider;
import app.navigation3.CardEnrollNavigator;
import app.navigation3.TabNavigator;
import app.sparkling.ActivateTokenRepository;
import app.sparkling.SparklingModule;
import app.sparkling.UseCaseFactory;
import app.selrora.SelroRaRepository;
import app.selrora.SelroRaRepositoryImpl;
import app.selrora.SelroRaRepositoryImplFactory;
import enroll.EnrollPresenter;
import enroll.EnrollPresenterFactory;
import events2.EventListener;
import events2.EventListenerMembersInjector;
import selrora.module.SelroRaModuleMembersInjector;
import nfc.NfcRepository;
import nfc.SelroraApi;
import presenter.mapping.CardOverviewRepositoryFactory;
import presenter.mapping.SelroRaOverviewRepositoryProvider;
import wallet.SelroRaInputs;
import wallet.SelroRaInputsProvider;
import wallet.SelroRaInteractor;
import selrora.card.SelroRaCardPresenter;
import selrora.SelroraShortcutItem;
import selrora.SelroraViewFactory;
import selrora.enroll.form.AccountStatusStepFragment;
import selrora.enroll.form.AccountStatusStepMembersInjector;
import selrora.enroll.form.CompletedStepFragment;
import selrora.enroll.form.CompletedStepMembersInjector;
import selrora.enroll.form.GarlaZoFragment;
import selrora.enroll.form.GarlaZoMembersInjector;
import selrora.enroll.form.EnrollStepperFragment;
import selrora.enroll.form.EnrollStepperMembersInjector;
import selrora.login.SelroRaLoginFragment;
import selrora.login.SelroRaLoginMembersInjector;
import selrora.login.di.EnrollCardsQueue;
import teldarex.SelroRaCardViewModel;
import teldarex.SelroRaCardViewModelFactory;
import survey.card.SurveyRepository;
import swipe.data.SwipeRepository;
import swipe.data.SwipeRepositoryImpl;
import swipe.data.SwipeRepositoryImplFactory;
import swipe.di.SwipeIndicator;
import swipe.di.SwipeRepositoryProvider;
import swipe.presenter.SwipePresenter;
import swipe.presenter.SwipePresenterFactory;
import ui.downloadhce.DownloadHceFragment;
import ui.downloadhce.DownloadHceMembersInjector;
import widget.data.WidgetManager;
import widget.data.WidgetSource;
import widget.di.TicketsService;
import widget.di.WidgetModule;
import widget.di.WidgetSourceFactory;
import widget.presenter.WidgetPresenter;
import widget.ui.WidgetFragment;
import widget.ui.WidgetFragmentMembersInjector;
import app.sshstorage.CardStore;
import app.sshstorage.CredentialStore;
import app.sshstorage.EncryptedCredentialStore;
import app.sshstorage.EncryptedCredentialStoreFactory;
import app.sshstorage.SshCardPreferences;
import app.sshstorage.SshCardPreferencesFactory;
import app.sshstorage.SshTokenPreferences;
import app.sshstorage.SshTokenPreferencesFactory;
import app.sshstorage.SshWidgetPreferences;
import app.sshstorage.SshWidgetPreferencesFactory;
import app.sshstorage.TokenStore;
import app.sshstorage.WidgetStore;

import token.TokenHelper;

import com.obrevik.selrora.SelroRaModule;
import com.obrevik.selrora.network.SelroRaWebService;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Entry point for the SelroRa component; build() needs all three modules set first.
 */
public final class SelroRaComponentBuilder {
  /**
   * Each call returns a new, empty Builder; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Owns all component-wide providers; nested classes read these fields directly, so they must be
   * set before any get method is called, which the constructor ensures by running initialize().
   */
  private static final class SelroRaComponentImpl implements SelroRaComponent {
    /**
     * Kept as a field, not only passed to initialize(), because provideNfcRepository() needs it
     * after construction.
     */
    private final NfcActivationProvider nfcActivationProvider;

    private final SelroRaComponentImpl selroRaComponentImpl = this;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SelroRaWebService> selroRaWebServiceProvider;

    private Provider<Context> contextProvider;

    private Provider<SshTokenPreferences> sshTokenPreferencesProvider;

    private Provider<TokenStore> tokenStoreProvider;

    private Provider<EncryptedCredentialStore> encryptedCredentialStoreProvider;

    private Provider<CredentialStore> credentialStoreProvider;

    private Provider<SelroraApi> selroraApiProvider;

    private Provider<SshCardPreferences> sshCardPreferencesProvider;

    private Provider<CardStore> cardStoreProvider;

    private Provider<TokenHelper> tokenHelperProvider;

    private Provider<NfcRepository> nfcRepositoryProvider;

    private Provider<SshWidgetPreferences> sshWidgetPreferencesProvider;

    private Provider<WidgetStore> widgetStoreProvider;

    private Provider<SelroRaInputs> selroRaInputsProvider;

    private Provider<SelroRaInteractor> selroRaInteractorProvider;

    private Provider<CardEnrollNavigator> cardEnrollNavigatorProvider;

    private Provider<SelroRaCardViewModel> selroRaCardViewModelProvider;

    private Provider<TabNavigator> tabNavigatorProvider;

    private SelroRaComponentImpl(SelroRaProvidesModule selroRaProvidesModule,
        SelroRaNetworkModule selroRaNetworkModule,
        NfcActivationProvider nfcActivationProvider) {
      this.nfcActivationProvider = nfcActivationProvider;

      initialize(selroRaProvidesModule, selroRaNetworkModule, nfcActivationProvider);
    }

    /**
     * Order is load-bearing: each create() captures the current field values, so every provider
     * must be assigned after the ones it receives; moving a line up would capture null and fail
     * with NullPointerException on the first get().
     */
    private void initialize(final SelroRaProvidesModule selroRaProvidesModule,
        final SelroRaNetworkModule selroRaNetworkModule,
        final NfcActivationProvider nfcActivationProvider) {
      // Network chain: OkHttpClient and Moshi feed the Retrofit from ImageUrlFactory, which feeds
      // SelroRaWebService; none of these four is cached.
      this.okHttpClientProvider = OkHttpClientProvider.create(selroRaNetworkModule);
      this.moshiProvider = MoshiProvider.create(selroRaNetworkModule);
      this.retrofitProvider = ImageUrlFactory.create(selroRaNetworkModule, okHttpClientProvider, moshiProvider);
      this.selroRaWebServiceProvider = SelroRaWebServiceProvider.create(selroRaNetworkModule, retrofitProvider);
      // The single cached Context backs all four preference factories below.
      this.contextProvider = DoubleCheck.provider(ContextProvider.create(selroRaProvidesModule));
      this.sshTokenPreferencesProvider = SshTokenPreferencesFactory.create(contextProvider);
      // Each preference or encrypted store provider here feeds exactly one DoubleCheck-cached
      // store, so it is resolved once per component, when that store is first requested.
      this.tokenStoreProvider = DoubleCheck.provider(TokenStoreProvider.create(selroRaNetworkModule, sshTokenPreferencesProvider));
      this.encryptedCredentialStoreProvider = EncryptedCredentialStoreFactory.create(contextProvider);
      this.credentialStoreProvider = DoubleCheck.provider(CredentialStoreProvider.create(selroRaNetworkModule, encryptedCredentialStoreProvider));
      // SelroraApi combines the web service with the cached token and credential stores; being
      // cached, the same api reaches the inputs, swipe, enroll and widget code.
      this.selroraApiProvider = DoubleCheck.provider(SelroraApiProvider.create(selroRaNetworkModule, selroRaWebServiceProvider, tokenStoreProvider, credentialStoreProvider));
      this.sshCardPreferencesProvider = SshCardPreferencesFactory.create(contextProvider);
      this.cardStoreProvider = DoubleCheck.provider(CardStoreProvider.create(selroRaProvidesModule, sshCardPreferencesProvider));
      // TokenHelper is cached but NfcRepository is not: every nfcRepositoryProvider.get() calls
      // createNfcActivationManager() again with the same TokenHelper.
      this.tokenHelperProvider = DoubleCheck.provider(TokenHelperProvider.create(nfcActivationProvider));
      this.nfcRepositoryProvider = NfcRepositoryProvider.create(nfcActivationProvider, tokenHelperProvider);
      this.sshWidgetPreferencesProvider = SshWidgetPreferencesFactory.create(contextProvider);
      this.widgetStoreProvider = DoubleCheck.provider(WidgetStoreProvider.create(selroRaProvidesModule, sshWidgetPreferencesProvider));
      // SelroRaInputs is uncached, but its only consumer is the cached interactor, so it is built
      // once, when the interactor is first requested.
      this.selroRaInputsProvider = SelroRaInputsProvider.create(selroraApiProvider, cardStoreProvider, nfcRepositoryProvider, widgetStoreProvider);
      this.selroRaInteractorProvider = DoubleCheck.provider(SelroRaInteractorProvider.create(selroRaProvidesModule, selroRaInputsProvider));
      this.cardEnrollNavigatorProvider = DoubleCheck.provider(CardEnrollNavigatorProvider.create(selroRaProvidesModule));
      // The card view model depends on two cached providers and is cached itself, so the first
      // request fixes the interactor and navigator it holds.
      this.selroRaCardViewModelProvider = DoubleCheck.provider(SelroRaCardViewModelFactory.create(selroRaInteractorProvider, cardEnrollNavigatorProvider));
      // TabNavigator is read only by the nested swipe, widget, enroll and activation classes.
      this.tabNavigatorProvider = DoubleCheck.provider(TabNavigatorProvider.create(selroRaProvidesModule));
    }

    @Override
    public void inject(SelroRaModule selroRaModule) {
      injectSelroRaModule(selroRaModule);
    }

    /**
     * Every call builds a new ActivateTokenRepositoryImpl with its own SparklingModule and
     * presenter cache; callers that need one shared presenter must keep the returned object.
     */
    @Override
    public ActivateTokenRepository getTokenComponent() {
      return new ActivateTokenRepositoryImpl(selroRaComponentImpl);
    }

    /**
     * Each call makes a new EnrollCallbackImpl, so fragments bound through different returned
     * objects receive different EnrollPresenter instances.
     */
    @Override
    public EnrollCallback getCardsComponent() {
      return new EnrollCallbackImpl(selroRaComponentImpl);
    }

    /**
     * The returned object keeps no state of its own; every instance injects the component's cached
     * card view model.
     */
    @Override
    public EnrollCardsQueue getWalletComponent() {
      return new EnrollCardsQueueImpl(selroRaComponentImpl);
    }

    /**
     * A new SwipeIndicatorImpl per call means a new cached SwipePresenter per returned object.
     */
    @Override
    public SwipeIndicator getNavigationComponent() {
      return new SwipeIndicatorImpl(selroRaComponentImpl);
    }

    @Override
    public SelroRaOverviewRepositoryProvider getActivationComponent() {
      // The overview object is stateless; each of its getPresenter() calls builds a fresh chain.
      return new SelroRaOverviewRepositoryProviderImpl(selroRaComponentImpl);
    }

    @Override
    public TicketsService getWidgetComponent() {
      // Each call also creates a new WidgetModule inside the returned object.
      return new TicketsServiceImpl(selroRaComponentImpl);
    }

    /**
     * Every injected SelroRaModule gets the same cached card view model.
     */
    private SelroRaModule injectSelroRaModule(SelroRaModule instance) {
      SelroRaModuleMembersInjector.injectViewModel(instance, selroRaCardViewModelProvider.get());
      return instance;
    }

    /**
     * Same result path as nfcRepositoryProvider.get(), calling the static method directly; each
     * call yields whatever createNfcActivationManager() returns for the cached TokenHelper.
     */
    private NfcRepository provideNfcRepository() {
      return NfcRepositoryProvider.provideFeature(nfcActivationProvider, tokenHelperProvider.get());
    }
  }

  /**
   * Adds swipe-specific providers on top of the component's cached api, card store, widget store
   * and navigators; its presenter is cached per instance.
   */
  private static final class SwipeIndicatorImpl implements SwipeIndicator {
    private final SelroRaComponentImpl selroRaComponentImpl;

    private final SwipeIndicatorImpl swipeIndicatorImpl = this;

    private Provider<SwipeRepositoryImpl> swipeRepositoryImplProvider;

    private Provider<SwipeRepository> swipeRepositoryProvider;

    private Provider<SwipePresenter> swipePresenterProvider;

    private SwipeIndicatorImpl(SelroRaComponentImpl selroRaComponentImpl) {
      this.selroRaComponentImpl = selroRaComponentImpl;

      initialize();
    }

    private void initialize() {
      // The repository impl and its SwipeRepository wrapper are uncached; only the presenter built
      // from them is cached.
      this.swipeRepositoryImplProvider = SwipeRepositoryImplFactory.create(selroRaComponentImpl.selroraApiProvider, selroRaComponentImpl.cardStoreProvider, selroRaComponentImpl.widgetStoreProvider);
      this.swipeRepositoryProvider = SwipeRepositoryProvider.create(swipeRepositoryImplProvider);
      this.swipePresenterProvider = DoubleCheck.provider(SwipePresenterFactory.create(swipeRepositoryProvider, selroRaComponentImpl.cardEnrollNavigatorProvider, selroRaComponentImpl.tabNavigatorProvider));
    }

    /**
     * Every EventListener handled by this same instance gets the same SwipePresenter.
     */
    private EventListener injectEventListener(EventListener instance) {
      EventListenerMembersInjector.injectPresenter(instance, swipePresenterProvider.get());
      return instance;
    }

    @Override
    public void handleEvent(EventListener eventListener) {
      injectEventListener(eventListener);
    }
  }

  /**
   * Holds no providers: getPresenter() builds SelroraShortcutItem from a new SelroraViewFactory,
   * which wraps a new SelroRaCardPresenter over a new CardOverviewRepository made from the cached
   * CardStore and a fresh NfcRepository call.
   */
  private static final class SelroRaOverviewRepositoryProviderImpl implements SelroRaOverviewRepositoryProvider {
    private final SelroRaComponentImpl selroRaComponentImpl;

    private final SelroRaOverviewRepositoryProviderImpl selroRaOverviewRepositoryProviderImpl = this;

    private SelroRaOverviewRepositoryProviderImpl(
        SelroRaComponentImpl selroRaComponentImpl) {
      this.selroRaComponentImpl = selroRaComponentImpl;

    }

    /**
     * Only the CardStore and the navigator come from component caches; everything else in this
     * chain is new per call.
     */
    private SelroRaCardPresenter selroRaCardPresenter() {
      return new SelroRaCardPresenter(cardOverviewRepositoryImplFactory(), selroRaComponentImpl.cardEnrollNavigatorProvider.get());
    }

    private CardOverviewRepositoryImpl cardOverviewRepositoryImpl() {
      return new CardOverviewRepositoryImpl(selroRaComponentImpl.cardStoreProvider.get(), selroRaComponentImpl.provideNfcRepository());
    }

    /**
     * CardOverviewRepositoryFactory.create adapts the impl to the CardOverviewRepository type the
     * presenter takes.
     */
    private CardOverviewRepository cardOverviewRepositoryImplFactory() {
      return CardOverviewRepositoryFactory.create(cardOverviewRepositoryImpl());
    }

    private SelroraViewFactory selroraViewFactory() {
      return new SelroraViewFactory(selroRaCardPresenter());
    }

    @Override
    public SelroraShortcutItem getPresenter() {
      return new SelroraShortcutItem(selroraViewFactory());
    }
  }

  /**
   * Creates one WidgetModule per instance, but builds a new WidgetManager, WidgetSource and
   * WidgetPresenter for every fragment injected.
   */
  private static final class TicketsServiceImpl implements TicketsService {
    private final SelroRaComponentImpl selroRaComponentImpl;

    private final TicketsServiceImpl ticketsServiceImpl = this;

    private final WidgetModule widgetModule;

    private TicketsServiceImpl(SelroRaComponentImpl selroRaComponentImpl) {
      this.selroRaComponentImpl = selroRaComponentImpl;
      this.widgetModule = new WidgetModule();

    }

    /**
     * Combines the cached api and card store with an NfcRepository made on each call.
     */
    private WidgetManager widgetManager() {
      return new WidgetManager(selroRaComponentImpl.selroraApiProvider.get(), selroRaComponentImpl.cardStoreProvider.get(), selroRaComponentImpl.provideNfcRepository());
    }

    /**
     * Unlike the enroll flow, each WidgetFragment gets its own presenter; the navigators inside it
     * are still the component singletons.
     */
    private WidgetFragment injectWidgetFragment(WidgetFragment instance) {
      WidgetFragmentMembersInjector.injectPresenter(instance, widgetPresenter());
      return instance;
    }

    /**
     * WidgetSourceFactory reads the per-instance WidgetModule together with a new WidgetManager.
     */
    private WidgetSource widgetSource() {
      return WidgetSourceFactory.provideWidgetSource(widgetModule, widgetManager());
    }

    private WidgetPresenter widgetPresenter() {
      return new WidgetPresenter(widgetSource(), selroRaComponentImpl.cardEnrollNavigatorProvider.get(), selroRaComponentImpl.tabNavigatorProvider.get());
    }

    @Override
    public void inject(WidgetFragment widgetFragment) {
      injectWidgetFragment(widgetFragment);
    }
  }

  /**
   * One EnrollPresenter is cached per instance and given to all four enroll step fragments bound
   * through it, so they share that presenter object.
   */
  private static final class EnrollCallbackImpl implements EnrollCallback {
    private final SelroRaComponentImpl selroRaComponentImpl;

    private final EnrollCallbackImpl enrollCallbackImpl = this;

    private Provider<SelroRaRepositoryImpl> selroRaRepositoryImplProvider;

    private Provider<SelroRaRepository> selroRaRepositoryProvider;

    private Provider<EnrollPresenter> enrollPresenterProvider;

    private EnrollCallbackImpl(SelroRaComponentImpl selroRaComponentImpl) {
      this.selroRaComponentImpl = selroRaComponentImpl;

      initialize();
    }

    private void initialize() {
      // The enroll repository uses the shared api, card, widget and credential stores; it and its
      // SelroRaRepository wrapper are uncached.
      this.selroRaRepositoryImplProvider = SelroRaRepositoryImplFactory.create(selroRaComponentImpl.selroraApiProvider, selroRaComponentImpl.cardStoreProvider, selroRaComponentImpl.widgetStoreProvider, selroRaComponentImpl.credentialStoreProvider);
      this.selroRaRepositoryProvider = SelroRaRepositoryProvider.create(selroRaRepositoryImplProvider);
      // Cached per instance: the first fragment bound triggers the presenter's creation with the
      // card enroll and tab navigators.
      this.enrollPresenterProvider = DoubleCheck.provider(EnrollPresenterFactory.create(selroRaRepositoryProvider, selroRaComponentImpl.cardEnrollNavigatorProvider, selroRaComponentImpl.tabNavigatorProvider));
    }

    private AccountStatusStepFragment injectAccountStatusStepFragment(
        AccountStatusStepFragment instance) {
      AccountStatusStepMembersInjector.injectPresenter(instance, enrollPresenterProvider.get());
      return instance;
    }

    private EnrollStepperFragment injectEnrollStepperFragment(EnrollStepperFragment instance) {
      EnrollStepperMembersInjector.injectPresenter(instance, enrollPresenterProvider.get());
      return instance;
    }

    private GarlaZoFragment injectGarlaZoFragment(GarlaZoFragment instance) {
      GarlaZoMembersInjector.injectPresenter(instance, enrollPresenterProvider.get());
      return instance;
    }

    private CompletedStepFragment injectCompletedStepFragment(CompletedStepFragment instance) {
      CompletedStepMembersInjector.injectPresenter(instance, enrollPresenterProvider.get());
      return instance;
    }

    /**
     * Binding methods go by parameter type: the callback takes the stepper fragment, the navigator
     * the completed step, the listener the account status step and the router the GarlaZo step.
     */
    @Override
    public void bindEnrollCallback(EnrollStepperFragment enrollCallback) {
      injectEnrollStepperFragment(enrollCallback);
    }

    @Override
    public void bindEnrollNavigator(CompletedStepFragment enrollNavigator) {
      injectCompletedStepFragment(enrollNavigator);
    }

    @Override
    public void bindEnrollListener(AccountStatusStepFragment enrollListener) {
      injectAccountStatusStepFragment(enrollListener);
    }

    @Override
    public void bindEnrollRouter(GarlaZoFragment enrollRouter) {
      injectGarlaZoFragment(enrollRouter);
    }
  }

  /**
   * The login fragment shares the component-wide card view model with SelroRaModule.
   */
  private static final class EnrollCardsQueueImpl implements EnrollCardsQueue {
    private final SelroRaComponentImpl selroRaComponentImpl;

    private final EnrollCardsQueueImpl enrollCardsQueueImpl = this;

    private EnrollCardsQueueImpl(SelroRaComponentImpl selroRaComponentImpl) {
      this.selroRaComponentImpl = selroRaComponentImpl;

    }

    /**
     * Reads the parent's cached card view model at injection time, so it is created by whichever
     * of this or injectSelroRaModule runs first.
     */
    private SelroRaLoginFragment injectSelroRaLoginFragment(SelroRaLoginFragment instance) {
      SelroRaLoginMembersInjector.injectViewModel(instance, selroRaComponentImpl.selroRaCardViewModelProvider.get());
      return instance;
    }

    @Override
    public void bindViewModel(SelroRaLoginFragment viewModel) {
      injectSelroRaLoginFragment(viewModel);
    }
  }

  /**
   * Per instance: a new SparklingModule, an uncached SurveyRepository provider and a cached
   * ActivateTokenPresenter shared by every DownloadHceFragment dispatched through it.
   */
  private static final class ActivateTokenRepositoryImpl implements ActivateTokenRepository {
    private final SelroRaComponentImpl selroRaComponentImpl;

    private final ActivateTokenRepositoryImpl activateTokenRepositoryImpl = this;

    private final SparklingModule sparklingModule;

    private Provider<SurveyRepository> surveyRepositoryProvider;

    private Provider<ActivateTokenPresenter> activateTokenPresenterProvider;

    private ActivateTokenRepositoryImpl(SelroRaComponentImpl selroRaComponentImpl) {
      this.selroRaComponentImpl = selroRaComponentImpl;
      this.sparklingModule = new SparklingModule();

      initialize();
    }

    private void initialize() {
      // UseCaseFactory takes the uncached NfcRepository provider and the cached CardStore;
      // TabNavigator joins them in the presenter.
      this.surveyRepositoryProvider = UseCaseFactory.create(sparklingModule, selroRaComponentImpl.nfcRepositoryProvider, selroRaComponentImpl.cardStoreProvider);
      this.activateTokenPresenterProvider = DoubleCheck.provider(ActivateTokenPresenterFactory.create(surveyRepositoryProvider, selroRaComponentImpl.tabNavigatorProvider));
    }

    private DownloadHceFragment injectDownloadHceFragment(DownloadHceFragment instance) {
      DownloadHceMembersInjector.injectPresenter(instance, activateTokenPresenterProvider.get());
      return instance;
    }

    @Override
    public void dispatch(DownloadHceFragment downloadHce) {
      injectDownloadHceFragment(downloadHce);
    }
  }

  public static final class Builder {
    private SelroRaProvidesModule module;

    private SelroRaNetworkModule networkModule;

    private NfcActivationProvider nfcActivation;

    private Builder() {
    }

    /**
     * Throws IllegalStateException for the first unset module in this order: provides module,
     * network module, NFC activation; each call creates a separate component whose cached
     * instances are not shared with earlier ones.
     */
    public SelroRaComponent build() {
      Preconditions.checkBuilderRequirement(module, SelroRaProvidesModule.class);
      Preconditions.checkBuilderRequirement(networkModule, SelroRaNetworkModule.class);
      Preconditions.checkBuilderRequirement(nfcActivation, NfcActivationProvider.class);
      return new SelroRaComponentImpl(module, networkModule, nfcActivation);
    }

    @Deprecated
    public Builder configHolder(SelroRaConfigHolder configHolder) {
      Preconditions.checkNotNull(configHolder);
      return this;
    }

    /**
     * Rejects null immediately with NullPointerException; a repeated call replaces the stored
     * module.
     */
    public Builder module(SelroRaProvidesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder networkModule(SelroRaNetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder nfcActivationProvider(NfcActivationProvider nfcActivation) {
      this.nfcActivation = Preconditions.checkNotNull(nfcActivation);
      return this;
    }
  }
}
