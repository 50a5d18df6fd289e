/*
 * Wires the step2stop object graph: the Builder collects three modules, and ComponentImpl turns
 * them into a chain of providers. In that chain the OkHttp client and Moshi feed Retrofit, which
 * feeds the web service and repository, then the card repository, presenter and navigators. Five
 * subcomponent classes each inject one screen or build one object on demand. Providers wrapped in
 * DoubleCheck hand out one instance per owner, and the others build anew on every get.
 * Subcomponents reach the component's providers through componentImpl, so a scoped object such as
 * the card presenter is the same across all of them.
 */
package app.step2stop;

import app.card3.CardRepository;
import app.card3.ConfigFactory;
import app.card3.OwnCardRepository;
import app.step2stop3.Step2StopCardFactory;
import app.step2stop2.Step2StopCardRepository;
import app.step2stop2.Step2StopCardRepositoryImpl;
import com.obrevik.step2stop.Step2StopModule;
import com.obrevik.step2stop.network.Step2StopWebservice;
import com.squareup.moshi.Moshi;
import completed.CompletedFragment;
import app.step2stop.connect.ConnectFragment;
import app.step2stop.connect.Step2StopMembersInjector;
import app.coupon.service.CouponValidationService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.step2stop4.Step2StopRepositoryImpl;
import stepdetails.StepDetailsFragment;
import interactor.mapping.InteractorMapper;
import interactor.mapping.InteractorProvider;
import javax.inject.Provider;
import app.login3.LoginPresenter;
import app.callbacks2.MenuCallback;
import app.navigation3.AccountNavigator;
import app.navigation3.StopCardNavigator;
import app.navigation3.TabNavigator;
import okhttp3.OkHttpClient;
import app.ownCard.OwnCardViewModel;
import app.ownCard.ProviderFactory;
import payment.PaymentFlow;
import step2stop.Step2StopCardPresenter;
import app.di.model.ModelFactory;
import app.di.model.PushEventListener;
import step2stop2.Step2StopRepository;
import selrora.contract.InteractorAdapter;
import selrora.contract.ResultListener;
import retrofit2.Retrofit;
import shortcut.Step2StopShortcutItem;
import shortcut.Step2StopViewFactory;
import app.navigation.tabs.LanlaToNavigator;
import app.stopcard.StopCardViewModel;

/**
 * The returned Builder starts empty; build fails unless all three of its setters have been called.
 */
public final class DaggerStep2StopComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a Step2StopShortcutItem on each getInteractor call and caches nothing, so each item
   * gets its own view factory, LoginPresenter and repository chain.
   */
  private static final class ScreenThreeSubcomponent implements InteractorProvider {
    private final ScreenThreeSubcomponent screenThreeSubcomponent = this;

    private final ComponentImpl componentImpl;

    private ScreenThreeSubcomponent(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public Step2StopShortcutItem getInteractor() {
      return new Step2StopShortcutItem(DaggerStep2StopComponent.ScreenThreeSubcomponent.this.createStep2StopViewFactory());
    }

    private Step2StopViewFactory createStep2StopViewFactory() {
      return new Step2StopViewFactory(createLoginPresenter());
    }

    private Step2StopRepositoryImpl createStep2StopRepositoryImpl() {
      // provideRepository builds Retrofit, the web service and the repository by direct static
      // calls instead of step2StopRepositoryProvider. cacheProvider is DoubleCheck-wrapped, so one
      // CouponValidationService is shared with every other caller.
      return new Step2StopRepositoryImpl(componentImpl.provideRepository(), componentImpl.cacheProvider.get());
    }

    private app.step2stop4.Step2StopRepository bindStep2StopRepository() {
      // InteractorMapper.asInteractor adapts the impl to the app.step2stop4 Step2StopRepository
      // type that is passed to LoginPresenter.
      return InteractorMapper.asInteractor(createStep2StopRepositoryImpl());
    }

    private LoginPresenter createLoginPresenter() {
      return new LoginPresenter(bindStep2StopRepository(), componentImpl.stopCardNavigatorProvider.get());
    }
  }

  /**
   * Injects the component-wide Step2StopCardPresenter into each Step2StopCardFactory handed to
   * onMenuEvent; it holds no state beyond the component reference.
   */
  private static final class ScreenFourSubcomponent implements MenuCallback {
    private final ScreenFourSubcomponent screenFourSubcomponent = this;

    private final ComponentImpl componentImpl;

    private ScreenFourSubcomponent(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    private Step2StopCardFactory injectStep2StopCardFactory(Step2StopCardFactory instance) {
      // The presenter provider is DoubleCheck-scoped, so every card factory and the
      // Step2StopModule injected by the component share one presenter.
      instance.setPresenter(componentImpl.step2StopCardPresenterProvider.get());
      return instance;
    }

    @Override
    public void onMenuEvent(Step2StopCardFactory instance) {
      injectStep2StopCardFactory(instance);
    }
  }

  /**
   * Builds its provider chain once, at construction. The component's repository provider feeds
   * ConfigFactory, that result feeds ModelFactory, and that feeds a DoubleCheck-wrapped view
   * model. Every StepDetailsFragment injected through one instance shares a view model, while each
   * getConnectionFlow call returns a new instance with a new one.
   */
  private static final class ScreenOneSubcomponent implements PushEventListener {
    private Provider<OwnCardViewModel> viewModelProvider;

    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<OwnCardRepository> ownCardRepositoryProvider;

    private final ComponentImpl componentImpl;

    private final ScreenOneSubcomponent screenOneSubcomponent = this;

    private ScreenOneSubcomponent(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // These three lines must keep this order: each create receives the field set on the line
      // above, and moving a line earlier would pass null.
      this.ownCardRepositoryProvider = ConfigFactory.create(componentImpl.step2StopRepositoryProvider);
      this.cardRepositoryProvider = ModelFactory.create(ownCardRepositoryProvider);
      viewModelProvider = DoubleCheck.provider(ProviderFactory.create(cardRepositoryProvider));
    }

    private StepDetailsFragment injectStepDetailsFragment(StepDetailsFragment fragment) {
      fragment.setPresenter(viewModelProvider.get());
      return fragment;
    }

    @Override
    public void onEvent(StepDetailsFragment fragment) {
      injectStepDetailsFragment(fragment);
    }
  }

  /**
   * Uses lambdas in place of factory classes. The repository impl and its adapter are rebuilt on
   * every get; only the StopCardViewModel is cached, once per instance of this class.
   */
  private static final class ScreenFiveSubcomponent implements ResultListener {
    private Provider<StopCardViewModel> stopCardViewModelProvider;

    private Provider<step2stop.data.Step2StopRepository> stopCardRepositoryProvider;

    private Provider<step2stop.data.Step2StopRepositoryImpl> stopCardRepositoryImplProvider;

    private final ComponentImpl componentImpl;

    private final ScreenFiveSubcomponent screenFiveSubcomponent = this;

    private ScreenFiveSubcomponent(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The lambdas read the fields when invoked, not when defined, so their order here does not
      // matter. step2StopRepositoryProvider is unscoped, so each impl receives a freshly built
      // repository.
      this.stopCardRepositoryImplProvider = () -> new step2stop.data.Step2StopRepositoryImpl(componentImpl.step2StopRepositoryProvider.get(), componentImpl.cacheProvider.get());
      this.stopCardRepositoryProvider = () -> InteractorAdapter.asInteractor(stopCardRepositoryImplProvider.get());
      // The view model is built on first get, using the component's shared StopCardNavigator and
      // AccountNavigator.
      stopCardViewModelProvider = DoubleCheck.provider(() -> new StopCardViewModel(stopCardRepositoryProvider.get(), componentImpl.stopCardNavigatorProvider.get(), componentImpl.accountNavigatorProvider.get()));
    }

    private ConnectFragment injectConnectFragment(ConnectFragment fragment) {
      // The fragment receives the cached view model as its Step2Stop callback and the component's
      // single Configuration as its listener.
      Step2StopMembersInjector.injectStep2StopCallback(fragment, stopCardViewModelProvider.get());
      Step2StopMembersInjector.injectStep2StopListener(fragment, componentImpl.configurationProvider.get());
      return fragment;
    }

    @Override
    public void onResult(ConnectFragment fragment) {
      injectConnectFragment(fragment);
    }
  }

  /**
   * Holds one LanlaToNavigator per instance, created on first injection around the component's
   * shared TabNavigator.
   */
  private static final class ScreenTwoSubcomponent implements PaymentFlow {
    private Provider<LanlaToNavigator> lanlaToNavigatorProvider;

    private final ComponentImpl componentImpl;

    private final ScreenTwoSubcomponent screenTwoSubcomponent = this;

    private ScreenTwoSubcomponent(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      lanlaToNavigatorProvider = DoubleCheck.provider(() -> new LanlaToNavigator(componentImpl.tabNavigatorProvider.get()));
    }

    private CompletedFragment injectCompletedFragment(CompletedFragment fragment) {
      fragment.setPresenter(lanlaToNavigatorProvider.get());
      return fragment;
    }

    @Override
    public void inject(CompletedFragment fragment) {
      injectCompletedFragment(fragment);
    }
  }

  /**
   * Each setter rejects null at once with a NullPointerException and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private Step2StopRepositoryModule repositoryModule;

    private Step2StopModuleSource moduleSource;

    private Step2StopClientModule clientModule;

    private Builder() {
    }

    public Builder setModuleSource(Step2StopModuleSource moduleSource) {
      this.moduleSource = Preconditions.checkNotNull(moduleSource);
      return this;
    }

    public Builder setRepositoryModule(Step2StopRepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder setClientModule(Step2StopClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Step2StopComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of any module that
      // was never set, so no component can exist with a missing module.
      Preconditions.checkBuilderRequirement(repositoryModule, Step2StopRepositoryModule.class);
      Preconditions.checkBuilderRequirement(moduleSource, Step2StopModuleSource.class);
      Preconditions.checkBuilderRequirement(clientModule, Step2StopClientModule.class);
      return new ComponentImpl(moduleSource, repositoryModule, clientModule);
    }
  }

  /**
   * Owns the providers that every subcomponent uses. All of them are created in initialize during
   * construction, and each DoubleCheck one holds a single instance for this component's lifetime.
   */
  private static final class ComponentImpl implements Step2StopComponent {
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> configProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Step2StopWebservice> step2StopServiceProvider;

    private Provider<Step2StopRepository> step2StopRepositoryProvider;

    private Provider<Step2StopCardRepositoryImpl> cardRepositoryImplProvider;

    private Provider<Step2StopCardRepository> repositoryProvider;

    private Provider<StopCardNavigator> stopCardNavigatorProvider;

    private Provider<Step2StopCardPresenter> step2StopCardPresenterProvider;

    private Provider<CouponValidationService> cacheProvider;

    private Provider<AccountNavigator> accountNavigatorProvider;

    private Provider<Step2StopModule.Configuration> configurationProvider;

    private Provider<TabNavigator> tabNavigatorProvider;

    private final Step2StopClientModule clientModule;

    private final ComponentImpl componentImpl = this;

    private ComponentImpl(Step2StopModuleSource moduleSource,
        Step2StopRepositoryModule repositoryModule, Step2StopClientModule clientModuleParam) {
      // clientModule is stored only for the private direct-build helpers at the bottom; initialize
      // passes the modules straight to the providers.
      this.clientModule = clientModuleParam;
      initialize(moduleSource, repositoryModule, clientModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Step2StopModuleSource moduleSource,
        final Step2StopRepositoryModule repositoryModule,
        final Step2StopClientModule clientModuleParam) {
      // Order matters: RetrofitProvider, WebserviceProvider and RepositoryImplProvider take
      // provider fields set on earlier lines, and a field read before its assignment would be
      // null.
      this.okHttpClientProvider = OkHttpClientProvider.create(clientModuleParam);
      this.configProvider = ConfigProvider.create(clientModuleParam);
      this.retrofitProvider = RetrofitProvider.create(clientModuleParam, okHttpClientProvider, configProvider);
      this.step2StopServiceProvider = WebserviceProvider.create(clientModuleParam, retrofitProvider);
      // This provider is unscoped, so every get asks the client module again for Retrofit and the
      // web service.
      this.step2StopRepositoryProvider = RepositoryImplProvider.create(clientModuleParam, retrofitProvider, step2StopServiceProvider);
      // Builds a new impl on each get, but its only consumer here is the DoubleCheck-wrapped
      // repositoryProvider, so the impl is built once.
      this.cardRepositoryImplProvider = () -> new Step2StopCardRepositoryImpl(step2StopRepositoryProvider.get());
      this.repositoryProvider = DoubleCheck.provider(SessionProvider.create(repositoryModule, cardRepositoryImplProvider));
      this.stopCardNavigatorProvider = DoubleCheck.provider(RepositoryProvider.create(repositoryModule));
      // Built on first get from the cached card repository and StopCardNavigator, then reused by
      // ScreenFourSubcomponent and injectStep2StopModule.
      this.step2StopCardPresenterProvider = DoubleCheck.provider(() -> new Step2StopCardPresenter(repositoryProvider.get(), stopCardNavigatorProvider.get()));
      this.cacheProvider = DoubleCheck.provider(CacheProvider.create(repositoryModule));
      this.accountNavigatorProvider = DoubleCheck.provider(ApiProvider.create(repositoryModule));
      this.configurationProvider = DoubleCheck.provider(ModuleBuilderProvider.create(moduleSource));
      this.tabNavigatorProvider = DoubleCheck.provider(SettingsProvider.create(repositoryModule));
    }

    @Override
    public void inject(Step2StopModule module) {
      injectStep2StopModule(module);
    }

    private Step2StopModule injectStep2StopModule(Step2StopModule instance) {
      instance.setWalletItemPresenter(step2StopCardPresenterProvider.get());
      return instance;
    }

    /**
     * Each of these five getters returns a new subcomponent, so the DoubleCheck providers inside a
     * subcomponent are scoped to the returned object, not to the component.
     */
    @Override
    public MenuCallback getCardWalletFlow() {
      return new ScreenFourSubcomponent(componentImpl);
    }

    @Override
    public PushEventListener getConnectionFlow() {
      return new ScreenOneSubcomponent(componentImpl);
    }

    @Override
    public ResultListener getRefundFlow() {
      return new ScreenFiveSubcomponent(componentImpl);
    }

    @Override
    public PaymentFlow getPaymentFlow() {
      return new ScreenTwoSubcomponent(componentImpl);
    }

    @Override
    public InteractorProvider getMergeCodeFlow() {
      return new ScreenThreeSubcomponent(componentImpl);
    }

    private Retrofit provideRetrofit() {
      // Calls the static provide methods directly, bypassing the provider fields, so each call
      // asks the module for a Retrofit, client and Moshi again.
      return RetrofitProvider.provideRetrofit(clientModule, OkHttpClientProvider.provideOkHttpClient(clientModule), ConfigProvider.provideMoshi(clientModule));
    }

    private Step2StopWebservice provideService() {
      return WebserviceProvider.provideService(clientModule, provideRetrofit());
    }

    private Step2StopRepository provideRepository() {
      // provideRetrofit runs twice per call, once for the argument here and once inside
      // provideService, so a single repository build makes two Retrofit requests to the module.
      return RepositoryImplProvider.provideRepository(clientModule, provideRetrofit(), provideService());
    }
  }
}
