/*
 * A Dagger-style component for billing. Builder collects three modules, and BillingComponentImpl
 * turns them into a provider graph once; the nested injectors then fill fields of the billing
 * fragments and of BillingModule from that graph. Context, id store, coupon service, both
 * navigators and the configuration are cached per component through DoubleCheck. The network chain
 * and the billing service are rebuilt on each request. Each get...Module call returns a new
 * injector, so a presenter or view model cached inside one is shared only by fragments injected
 * through that same object. Callers go through builder(), set all three modules, then call build.
 */
package app.billing.injection;

import android.content.Context;

import app.billing.BillingService;

import app.billing.ui.BillingFieldInjector;

import app.billing.ui.BillingListFragment;

import ixmenix.IxmeNixFragment;

import ixmenix.IxmeNixFragmentInjector;

import app.billing3.BillingListenerBinder;

import app.callback2.ResultCallback;

import citycard.di.CityCardModuleProvider;

import com.obrevik.billing.BillingModule;

import com.obrevik.billing.network.BillingWebService;

import app.coupon.service.CouponValidationService;

import billing2.BillingDetailsFragment;

import billing2.BillingInjector;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import app.billing9.BillingListLauncher;

import listeners.BillingRepositoryFactory;

import interactor.binding.ResultListener;

import app.interactor4.InteractorCallback;

import listmodule.InteractorRepositoryFactory;

import app.navigation3.AccountNavigator;

import app.navigation3.BillingNavigator;

import app.billing5.BillingPresenter;

import app.billing5.ProviderFactory;

import app.billing4.BillingRepository;

import app.billing4.BillingRepositoryImpl;

import repository.BillingRepositoryImplFactory;

import retrofit2.Retrofit;

import app.billing8.BillingFlowRouter;

import scanner.BillingScannerComponent;

import citycard.api.ShortcutItem;

import citycard.api.ShortcutViewFactory;

import billing.storage.BillingIdStore;

import billing.storage.SharedPrefsBillingIdStore;

import storage.SharedPrefsBillingIdStoreFactory;

import billing.ui.BillingScannerFragment;

import app.billing6.BillingViewModel;

import viewmodel.OwnerTag;

/**
 * Serves only as a namespace for the builder and the nested implementations; the private
 * constructor prevents instantiation.
 */
public final class BillingComponent2 {
  private BillingComponent2() {
  }

  /**
   * The returned Builder needs all three modules set before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds every component-level provider; the nested injectors reach them through the static
   * accessors at the end of this class.
   */
  private static final class BillingComponentImpl implements BillingComponent {
    /**
     * Kept for the inject path, which builds the billing service by calling module methods
     * directly instead of going through the provider fields.
     */
    private final BillingNetworkModule networkModule;

    private final BillingComponentImpl self = this;

    private Provider<Context> contextProvider;

    private Provider<SharedPrefsBillingIdStore> sharedPrefsStoreProvider;

    private Provider<BillingIdStore> billingIdStoreProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<BillingWebService> webServiceProvider;

    private Provider<BillingService> billingServiceProvider;

    private Provider<CouponValidationService> couponServiceProvider;

    private Provider<BillingNavigator> billingNavigatorProvider;

    private Provider<AccountNavigator> accountNavigatorProvider;

    private Provider<BillingModule.BillingConfiguration> billingConfigurationProvider;

    /**
     * Stores the network module before wiring, so the provider graph and the direct-construction
     * helpers use the same module.
     */
    private BillingComponentImpl(BillingNavigatorRegistry moduleHolderParam,
        BillingNetworkModule networkModuleParam, BillingConfigHolder appHolder) {
      this.networkModule = networkModuleParam;
      initialize(moduleHolderParam, networkModuleParam, appHolder);
    }

    /**
     * Assignment order matters: each create call captures the current value of the provider fields
     * it receives, so any field used as an argument must already be set. For example,
     * sharedPrefsStoreProvider needs contextProvider, and retrofitProvider needs the client and
     * Moshi providers; reordering would hand a factory a null provider.
     */
    private void initialize(final BillingNavigatorRegistry moduleHolderParam,
        final BillingNetworkModule networkModuleParam, final BillingConfigHolder appHolder) {
      // DoubleCheck caches the first result, so the module's context is fetched once per
      // component.
      this.contextProvider = DoubleCheck.provider(ContextProvider.create(networkModuleParam));
      this.sharedPrefsStoreProvider = SharedPrefsBillingIdStoreFactory.create(contextProvider);
      // The id store is cached, so every billing service built by this component shares one store.
      this.billingIdStoreProvider = DoubleCheck.provider(DataSourceProvider.create(networkModuleParam, sharedPrefsStoreProvider));
      // Client, Moshi, Retrofit, web service and billing service stay unscoped, so each get
      // rebuilds that chain from module calls.
      this.okHttpClientProvider = ConverterProvider.create(networkModuleParam);
      this.moshiProvider = TimeoutProvider.create(networkModuleParam);
      this.retrofitProvider = RetrofitProvider.create(networkModuleParam, okHttpClientProvider, moshiProvider);
      this.webServiceProvider = WebServiceProvider.create(networkModuleParam, retrofitProvider);
      this.billingServiceProvider = BillingRepositoryProvider.create(networkModuleParam, retrofitProvider, webServiceProvider, billingIdStoreProvider);
      // Coupon service, both navigators and the configuration are cached per component; the
      // injectors obtain them through the static accessors.
      this.couponServiceProvider = DoubleCheck.provider(CouponValidationServiceProvider.create(moduleHolderParam));
      this.billingNavigatorProvider = DoubleCheck.provider(BillingNavigatorProvider.create(moduleHolderParam));
      this.accountNavigatorProvider = DoubleCheck.provider(AccountNavigatorProvider.create(moduleHolderParam));
      this.billingConfigurationProvider = DoubleCheck.provider(BillingModuleProvider.create(appHolder));
    }

    /**
     * Each call returns a new TicketInjector bound to this component; it needs only the navigator
     * and the configuration, so it caches nothing itself.
     */
    @Override
    public BillingScannerComponent getBillingNavigation() {
      return new TicketInjector(self);
    }

    @Override
    public CityCardModuleProvider getBillingListModule() {
      return new ViewModelFactoryImpl(self);
    }

    /**
     * Builds a new FragmentInjector, whose view model provider is created and cached per injector
     * instance.
     */
    @Override
    public InteractorCallback getBillingDetailModule() {
      return new FragmentInjector(self);
    }

    /**
     * Likewise for ActivityInjector and its presenter: two calls give two injectors with separate
     * presenters.
     */
    @Override
    public ResultListener getBillingEditModule() {
      return new ActivityInjector(self);
    }

    @Override
    public ResultCallback getBillingPaymentModule() {
      return new ModuleInjector(self);
    }

    /**
     * Members injection for BillingModule sets its billing listener to a newly built
     * BillingService.
     */
    @Override
    public void inject(BillingModule billingModule) {
      bindBillingListener(billingModule);
    }

    /**
     * Builds the service without the provider fields. retrofit() runs once here and again inside
     * billingWebService(), so the service and its web service get separate Retrofit objects; only
     * the id store comes from a cached provider.
     */
    private BillingService billingService() {
      return BillingRepositoryProvider.provideBillingRepository(networkModule, retrofit(), billingWebService(), billingIdStoreProvider.get());
    }

    private BillingWebService billingWebService() {
      return WebServiceProvider.provideWebService(networkModule, retrofit());
    }

    /**
     * Asks the module for a client and a Moshi instance every time, matching the unscoped
     * providers.
     */
    private Retrofit retrofit() {
      return RetrofitProvider.provideRetrofit(networkModule, ConverterProvider.provideConverter(networkModule), TimeoutProvider.provideTimeout(networkModule));
    }

    /**
     * Returns the same instance so the call can be chained; each inject replaces the listener.
     */
    private BillingModule bindBillingListener(BillingModule instance) {
      BillingListenerBinder.setBillingListener(instance, billingService());
      return instance;
    }

    /**
     * These accessors return a raw Provider, so every caller casts the result of get to the
     * expected type.
     */
    static Provider billingNavigatorProvider(BillingComponentImpl impl) {
      return impl.billingNavigatorProvider;
    }

    static Provider couponServiceProvider(BillingComponentImpl impl) {
      return impl.couponServiceProvider;
    }

    static Provider accountNavigatorProvider(BillingComponentImpl impl) {
      return impl.accountNavigatorProvider;
    }

    static Provider billingServiceProvider(BillingComponentImpl impl) {
      return impl.billingServiceProvider;
    }

    static Provider billingConfigurationProvider(BillingComponentImpl impl) {
      return impl.billingConfigurationProvider;
    }
  }

  /**
   * Builds ShortcutItem chains for the city card module: ShortcutItem wraps a ShortcutViewFactory,
   * which wraps a BillingListLauncher built around the component's cached BillingNavigator.
   */
  private static final class ViewModelFactoryImpl implements CityCardModuleProvider {
    private final BillingComponentImpl component;

    private final ViewModelFactoryImpl self = this;

    private ViewModelFactoryImpl(BillingComponentImpl component) {
      this.component = component;

    }

    /**
     * A new item, factory and launcher are made per call; only the navigator underneath is shared.
     */
    @Override
    public ShortcutItem getCityCardDependencies() {
      return new ShortcutItem(shortcutViewFactory());
    }

    private BillingListLauncher billingListLauncher() {
      return new BillingListLauncher(safeBillingNavigator());
    }

    private ShortcutViewFactory shortcutViewFactory() {
      return new ShortcutViewFactory(billingListLauncher());
    }

    private BillingNavigator safeBillingNavigator() {
      return ((BillingNavigator) BillingComponentImpl.billingNavigatorProvider(component).get());
    }
  }

  /**
   * Injects BillingDetailsFragment with a BillingPresenter and the billing configuration.
   */
  private static final class ActivityInjector implements ResultListener {
    private final BillingComponentImpl component;

    private final ActivityInjector self = this;

    private Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

    private Provider<BillingRepository> billingRepositoryProvider;

    private Provider<BillingPresenter> billingPresenterProvider;

    private ActivityInjector(BillingComponentImpl component) {
      this.component = component;
      initialize();
    }

    /**
     * The repository providers are unscoped and built from the component's billing service and
     * coupon service providers; only the presenter is cached, for the life of this injector.
     */
    private void initialize() {
      this.billingRepositoryImplProvider = BillingRepositoryImplFactory.create(BillingComponentImpl.billingServiceProvider(component), BillingComponentImpl.couponServiceProvider(component));
      this.billingRepositoryProvider = BillingRepositoryFactory.create(billingRepositoryImplProvider);
      // The presenter is built on its first get from the repository and both cached navigators;
      // later fragments injected here receive that same presenter.
      this.billingPresenterProvider = DoubleCheck.provider(ProviderFactory.of(billingRepositoryProvider, BillingComponentImpl.billingNavigatorProvider(component), BillingComponentImpl.accountNavigatorProvider(component)));
    }

    @Override
    public void onResult(BillingDetailsFragment billingDetailsFragment) {
      injectFragment(billingDetailsFragment);
    }

    /**
     * Sets the presenter, then the configuration, through the billing2 BillingInjector statics,
     * and returns the fragment.
     */
    private BillingDetailsFragment injectFragment(BillingDetailsFragment instance) {
      BillingInjector.injectClient(instance, billingPresenterProvider.get());
      BillingInjector.injectBillingModule(instance, billingConfigurationProvider_safeGet());
      return instance;
    }

    private BillingModule.BillingConfiguration billingConfigurationProvider_safeGet() {
      return ((BillingModule.BillingConfiguration) BillingComponentImpl.billingConfigurationProvider(component).get());
    }
  }

  /**
   * Only supplies the billing configuration to IxmeNixFragment, so it holds no providers of its
   * own.
   */
  private static final class ModuleInjector implements ResultCallback {
    private final BillingComponentImpl component;

    private final ModuleInjector self = this;

    private ModuleInjector(BillingComponentImpl component) {
      this.component = component;

    }

    @Override
    public void onResult(IxmeNixFragment ixmeNixFragment) {
      injectFragment(ixmeNixFragment);
    }

    private IxmeNixFragment injectFragment(IxmeNixFragment instance) {
      IxmeNixFragmentInjector.injectBillingModule(instance, safeBillingModule());
      return instance;
    }

    private BillingModule.BillingConfiguration safeBillingModule() {
      return ((BillingModule.BillingConfiguration) BillingComponentImpl.billingConfigurationProvider(component).get());
    }
  }

  /**
   * The counterpart of ActivityInjector for BillingListFragment: unscoped repositories from the
   * interactor package feed a BillingViewModel that is cached per injector.
   */
  private static final class FragmentInjector implements InteractorCallback {
    private final BillingComponentImpl component;

    private final FragmentInjector self = this;

    private Provider<app.billing.interactor.BillingRepositoryImpl> billingRepositoryImplProvider;

    private Provider<app.billing.interactor.BillingRepository> billingRepositoryProvider;

    private Provider<BillingViewModel> billingViewModelProvider;

    private FragmentInjector(BillingComponentImpl component) {
      this.component = component;
      initialize();
    }

    private void initialize() {
      // Fully qualified names keep these interactor types apart from the same-named
      // BillingRepository types imported for ActivityInjector.
      this.billingRepositoryImplProvider = app.billing.interactor.ViewModelFactory.create(BillingComponentImpl.billingServiceProvider(component), BillingComponentImpl.couponServiceProvider(component));
      this.billingRepositoryProvider = InteractorRepositoryFactory.create(billingRepositoryImplProvider);
      // The view model combines the repository with both navigators; it is created on first
      // injection and reused for later fragments passed to this injector.
      this.billingViewModelProvider = DoubleCheck.provider(OwnerTag.create(billingRepositoryProvider, BillingComponentImpl.billingNavigatorProvider(component), BillingComponentImpl.accountNavigatorProvider(component)));
    }

    @Override
    public void onEvent(BillingListFragment billingListFragment) {
      injectFragment(billingListFragment);
    }

    /**
     * Sets the view model and the configuration on the fragment, then returns it.
     */
    private BillingListFragment injectFragment(BillingListFragment instance) {
      BillingFieldInjector.injectBillingCallback(instance, billingViewModelProvider.get());
      BillingFieldInjector.injectBillingModule(instance, safeBillingConfiguration());
      return instance;
    }

    private BillingModule.BillingConfiguration safeBillingConfiguration() {
      return ((BillingModule.BillingConfiguration) BillingComponentImpl.billingConfigurationProvider(component).get());
    }
  }

  /**
   * Injects BillingScannerFragment with a BillingFlowRouter and the configuration.
   */
  private static final class TicketInjector implements BillingScannerComponent {
    private final BillingComponentImpl component;

    private final TicketInjector self = this;

    private TicketInjector(BillingComponentImpl component) {
      this.component = component;

    }

    @Override
    public void onResult(BillingScannerFragment billingScannerFragment) {
      injectFragment(billingScannerFragment);
    }

    /**
     * A new router is built per injection around the shared navigator.
     */
    private BillingFlowRouter billingFlowRouter() {
      return new BillingFlowRouter(safeBillingNavigator());
    }

    /**
     * Uses the billing.ui BillingInjector, not the billing2 one imported at the top.
     */
    private BillingScannerFragment injectFragment(BillingScannerFragment instance) {
      billing.ui.BillingInjector.setHelper(instance, billingFlowRouter());
      billing.ui.BillingInjector.setBillingModule(instance, safeBillingConfiguration());
      return instance;
    }

    private BillingNavigator safeBillingNavigator() {
      return ((BillingNavigator) BillingComponentImpl.billingNavigatorProvider(component).get());
    }

    private BillingModule.BillingConfiguration safeBillingConfiguration() {
      return ((BillingModule.BillingConfiguration) BillingComponentImpl.billingConfigurationProvider(component).get());
    }
  }

  /**
   * Collects the three modules. Each setter rejects null at once with NullPointerException and
   * returns this for chaining; a later call replaces the earlier value.
   */
  public static final class Builder {
    private BillingNavigatorRegistry moduleHolder;

    private BillingNetworkModule contextHolder;

    private BillingConfigHolder appHolder;

    private Builder() {
    }

    /**
     * Takes the registry that supplies both navigators and the coupon service.
     */
    public Builder networkModule(BillingNavigatorRegistry moduleHolder) {
      this.moduleHolder = Preconditions.checkNotNull(moduleHolder);
      return this;
    }

    /**
     * Takes the module behind context, HTTP client, Moshi, Retrofit, web service, id store and
     * billing service.
     */
    public Builder contextModule(BillingNetworkModule contextHolder) {
      this.contextHolder = Preconditions.checkNotNull(contextHolder);
      return this;
    }

    /**
     * Takes the holder of the billing configuration.
     */
    public Builder appModule(BillingConfigHolder appHolder) {
      this.appHolder = Preconditions.checkNotNull(appHolder);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing module class if any setter was skipped.
     * Otherwise it wires a new component, so each build yields an independent graph with its own
     * cached instances.
     */
    public BillingComponent build() {
      Preconditions.checkBuilderRequirement(moduleHolder, BillingNavigatorRegistry.class);
      Preconditions.checkBuilderRequirement(contextHolder, BillingNetworkModule.class);
      Preconditions.checkBuilderRequirement(appHolder, BillingConfigHolder.class);
      return new BillingComponentImpl(moduleHolder, contextHolder, appHolder);
    }
  }
}
