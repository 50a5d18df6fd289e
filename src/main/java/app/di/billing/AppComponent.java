/*
 * Builds the objects behind the ticket purchase screens and injects them into fragments and views.
 * Builder collects two required inputs, and build() creates a ComponentImpl whose initialize()
 * sets up the providers shared across the component: HTTP and API objects, storages, navigators
 * and configurations. Each ComponentImpl getter returns a new nested object that holds the
 * component and adds its own chain from repository to presenter. That object then writes the
 * result into the fragment or view passed to it, or, for SessionProviderImpl, returns a banner
 * provider. Providers wrapped in DoubleCheck keep their first result, while the others call their
 * factory on every get().
 */
package app.di.billing;

import android.content.Context;

import com.obrevik.billing.BillingModule;
import com.obrevik.teldetec.TeldeTecModule;
import com.obrevik.teldetec.network.TeldeTecWebService;

import retrofit2.Retrofit;

import ticket.banner.TicketBannerProvider;
import ticket.banner.TicketBannerViewFactory;
import app.billing.BillingService;
import ticket.callback.Callback;
import callback.PurchaseRepositoryBridgeFactory;
import checkout.PurchaseViewModel;
import checkout.PurchaseViewModelFactory;
import ticket.city.CityRepository;
import ticket.city.CityRepositoryImpl;
import ticket.city.SummaryFactory;
import app.citylist.CityListPresenter;
import citylist.CityListPresenterFactory;
import app.coupon.service.CouponValidationService;
import interaction.CityInteractorBridgeFactory;
import interaction.CityInteractorCallback;
import app.interactor2.ActionListener;
import app.interactor2.PaymentProvider;
import interactorbridge.InteractorBridgeFactory;
import interactorbridge.InteractorCallback;
import listener.ResultListener;
import app.metro.MetroTicketApi;
import metrostation.MetroStationRepositoryFactory;
import app.ticket.ProductCallback;
import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import app.navigation3.PurchaseNavigator;
import app.navigation3.TabNavigator;
import payment2.PaymentViewModel;
import payment.PaymentViewModelFactory;
import payment.contract.PaymentView;
import app.presentation.ControllerFactory;
import presentation.PresenterFactory;
import presentation.TicketListViewModel;
import app.presentation.UserPurchaseViewModel;
import product.ProductRepository;
import product.ProductRepositoryFactory;
import product.ProductRepositoryImpl;
import productlist.ProductListFragment;
import productlist.ProductListFragmentInjector;
import productlist.ProductListView;
import productlist.ProductListViewInjector;
import productowner.contract.TorviRioView;
import torvirio.ui.TorviRioFragment;
import torvirio.TorviRioFragmentInjector;
import app.purchase.repository2.ProductPurchaseRepository;
import app.purchase.repository2.ProductPurchaseRepositoryImpl;
import app.purchase.repository2.ScreenFactory;
import producttype.ProductTypeListener;
import app.interactor7.ServiceFactory;
import app.di.pair.PairFactory;
import producttypedata.ProductTypeRepository;
import producttypedata.ProductTypeRepositoryImpl;
import app.teldetec.productlist.ProductTypeListFragment;
import producttypelist.ProductTypeListFragmentInjector;
import purchase.HandlerProvider;
import purchase.PurchasePresenter;
import purchasedproduct.PurchasedProductRepository;
import purchasedproduct.PurchasedProductRepositoryImpl;
import purchasedproduct.PurchasedProductRepositoryImplFactory;
import elnotor.ui.ElnoTorFragment;
import elnotor.ElnoTorFragmentInjector;
import purchase.navigation.PurchaseFlowNavigator;
import purchaseflow.PurchaseFlowNavigatorFactory;
import ticket.ui.purchase.PurchasePrepareFragment;
import purchaseprepare.PurchasePrepareFragmentInjector;
import purchaserepository.PurchaseRepository;
import purchaserepository.PurchaseRepositoryImpl;
import purchaserepository.PurchaseRepositoryImplFactory;
import app.purchase.result.PurchaseResultPresenter;
import app.purchase.result2.SuccessfulPurchaseFragment;
import purchaseresultui.SuccessfulPurchaseInjector;
import app.purchase.result2.UnsuccessfulPurchaseFragment;
import purchaseresultui.UnsuccessfulPurchaseInjector;
import app.purchase4.PurchaseFlowRouter;
import purchaserouter.PurchaseFlowRouterFactory;
import purchasesummary.PurchaseSummaryFragment;
import purchasesummary.PurchaseSummaryFragmentInjector;
import ticket.refund.ReceiverInjector;
import ticket.refund.RefundFragment;
import callbacks4.ItemCallback;
import app.report.callback.ReportCallbacks;
import app.di.scoped.PurchaseCallbacks;
import app.purchase.ReportFactory;
import app.session.SessionProvider;
import sessions.Session;
import sessions.SessionFactory;
import stationdata.MetroStationRepository;
import stationdata.MetroStationRepositoryImpl;
import stationdata.MetroStationRepositoryImplFactory;
import billing.setters.BillingSetters;
import billing.setters.MetroStationListFragment;
import app.purchase3.PurchaseStornoPresenter;
import storno.PurchaseStornoPresenterFactory;
import app.navigation6.LanlaToOpener;
import app.navigation4.TabNavigationPresenter;
import tabnavigation.TabNavigationPresenterFactory;
import app.factory.DatabaseFactory;
import app.factory.LastPurchasedStorage;
import app.factory.PreferencesFactory;
import app.factory.RepositoryFactory;
import app.factory.SharedPrefsLastPurchasedStorage;
import app.factory.SharedPrefsShownEntriesStorage;
import app.factory.SharedPrefsTicketTokenStorage;
import app.factory.ShownEntriesStorage;
import app.factory.StorageFactory;
import ticketdata.TicketRepository;
import ticketdata.TicketRepositoryImpl;
import app.factory.TicketTokenStorage;
import app.ticket4.TicketFragment;
import ticketfragment.TicketFragmentInjector;
import quadelia.PurchaseRepositoryFactory;
import quadelia.TicketInteractorListener;
import ticketlistdata.TicketListRepository;
import ticketlistdata.TicketListRepositoryImpl;
import ticketlistdata.TicketListRepositoryImplFactory;
import ticketpayment.TicketPaymentFragment;
import ticketpayment.TicketPaymentInjector;
import ticketsearch.MetroStationSearchViewModel;
import ticketsearch.MetroStationSearchViewModelFactory;
import ticket.ui.TicketListFragment;
import ticketui.TicketListFragmentInjector;
import ticket.ui.TicketStartFragment;
import ticketui.TicketStartFragmentInjector;
import app.di4.ResultCallback;
import ticketvalidation.ValidationRepositoryFactory;
import validation.TicketValidationRepository;
import validation.TicketValidationRepositoryFactory;
import validation.ValidationRepository;
import app.di.session.PurchaseValidationPresenter;
import validationpresenter.PurchaseValidationPresenterFactory;
import drasalio.FieldInjector;
import drasalio.DrasaLioFragment;

/**
 * Only builder() is exposed, so a component is reached through the TicketComponent that
 * Builder.build() returns.
 */
public final class AppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters reject null at once, and build() refuses to run unless both were called, so every
   * ComponentImpl receives two non-null inputs.
   */
  public static final class Builder {
    private TeldeTecDependencies teldeTecDependencies;

    private TicketApiModule ticketApiModule;

    private Builder() {
    }

    public Builder teldeTecDependencies(TeldeTecDependencies teldeTecDependencies) {
      // checkNotNull throws NullPointerException here, at set time, rather than later when build()
      // or a provider runs.
      this.teldeTecDependencies = dagger.internal.Preconditions.checkNotNull(teldeTecDependencies);
      return this;
    }

    public Builder ticketApiModule(TicketApiModule ticketApiModule) {
      this.ticketApiModule = dagger.internal.Preconditions.checkNotNull(ticketApiModule);
      return this;
    }

    /**
     * Each call creates a separate ComponentImpl, so two builds from one Builder share the stored
     * inputs but none of the objects cached by DoubleCheck.
     */
    public TicketComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class, for example
      // when ticketApiModule(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(teldeTecDependencies, TeldeTecDependencies.class);
      dagger.internal.Preconditions.checkBuilderRequirement(ticketApiModule, TicketApiModule.class);
      return new ComponentImpl(teldeTecDependencies, ticketApiModule);
    }
  }

  /**
   * Its fields are private, yet the sibling nested classes read them directly through their
   * componentImpl reference. The shared providers are assigned once in initialize() and never
   * replaced, so every nested object built by one component sees the same cached instances.
   */
  private static final class ComponentImpl implements TicketComponent {
    /**
     * Cached with DoubleCheck, so every repository built anywhere in this component receives the
     * same CouponValidationService.
     */
    private javax.inject.Provider<CouponValidationService> couponValidationServiceProvider;

    /**
     * The HTTP chain providers are not wrapped in DoubleCheck here, so any reuse of clients or
     * Retrofit instances depends on their factories.
     */
    private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<TeldeTecWebService> teldeTecWebServiceProvider;

    private javax.inject.Provider<MetroTicketApi> metroTicketApiProvider;

    /**
     * Cached, so the three SharedPrefs storage providers all build from this one Context.
     */
    private javax.inject.Provider<Context> contextProvider;

    /**
     * The SharedPrefs storage providers stay uncached, but each is read only by one
     * DoubleCheck-wrapped interface provider in initialize(), so each storage is built at most
     * once per component.
     */
    private javax.inject.Provider<SharedPrefsTicketTokenStorage> sharedPrefsTicketTokenStorageProvider;

    private javax.inject.Provider<TicketTokenStorage> ticketTokenStorageProvider;

    private javax.inject.Provider<SharedPrefsShownEntriesStorage> sharedPrefsShownEntriesStorageProvider;

    private javax.inject.Provider<ShownEntriesStorage> shownEntriesStorageProvider;

    /**
     * The TorviRioView and the three navigators come from TeldeTecDependencies and are cached, so
     * all nested objects of one component get the same instances.
     */
    private javax.inject.Provider<TorviRioView> torviRioViewProvider;

    private javax.inject.Provider<AccountNavigator> accountNavigatorProvider;

    private javax.inject.Provider<PurchaseNavigator> purchaseNavigatorProvider;

    private javax.inject.Provider<TabNavigator> tabNavigatorProvider;

    private javax.inject.Provider<SharedPrefsLastPurchasedStorage> sharedPrefsLastPurchasedStorageProvider;

    private javax.inject.Provider<LastPurchasedStorage> lastPurchasedStorageProvider;

    /**
     * Uncached: each get() builds a new TicketRepositoryImpl, and in this component it reaches
     * only the city list presenter, through ticketRepositoryProvider.
     */
    private javax.inject.Provider<TicketRepositoryImpl> ticketRepositoryImplProvider;

    private javax.inject.Provider<TicketRepository> ticketRepositoryProvider;

    /**
     * The configurations and billing objects are cached. configurationProvider goes to
     * TicketPaymentFragment and TorviRioFragment, and billingConfigurationProvider goes to
     * PurchaseSummaryFragment.
     */
    private javax.inject.Provider<TeldeTecModule.Configuration> configurationProvider;

    private javax.inject.Provider<BillingService> billingServiceProvider;

    private javax.inject.Provider<BillingNavigator> billingNavigatorProvider;

    private javax.inject.Provider<BillingModule.BillingConfiguration> billingConfigurationProvider;

    /**
     * Kept for the direct-construction methods below, which call the module's static factory
     * methods instead of going through the providers.
     */
    private final TicketApiModule ticketApiModule;

    /**
     * Self reference handed to every nested object the getters create.
     */
    private final ComponentImpl componentImpl = this;

    /**
     * The module field is stored before initialize() runs; initialize() itself reads only its
     * parameters.
     */
    private ComponentImpl(TeldeTecDependencies teldeTecDependenciesParam,
        TicketApiModule ticketApiModuleParam) {

      this.ticketApiModule = ticketApiModuleParam;
      initialize(teldeTecDependenciesParam, ticketApiModuleParam);
    }

    /**
     * Builds a new repository on every call. The coupon service and last-purchased storage come
     * from cached providers, but the API comes from metroTicketApi(), which calls the module's
     * factory methods afresh each time rather than reusing metroTicketApiProvider.
     */
    private TicketRepositoryImpl ticketRepositoryImpl() {
      return new TicketRepositoryImpl(couponValidationServiceProvider.get(), metroTicketApi(), lastPurchasedStorageProvider.get());
    }

    /**
     * Used by ReportCallbacksImpl, so each PurchaseResultPresenter it builds gets its own
     * TicketRepository.
     */
    private TicketRepository ticketRepository() {
      return TicketRepositoryFactory.provideTicketRepository(ticketRepositoryImpl());
    }

    /**
     * One call reaches RetrofitFactory.provideRetrofit twice, once through retrofit() here and
     * once inside teldeTecWebService(), so the web service and the API each get the result of a
     * separate call.
     */
    private MetroTicketApi metroTicketApi() {
      return MetroTicketApiFactory.provideMetroTicketApi(ticketApiModule, retrofit(), teldeTecWebService());
    }

    /**
     * Same module plus a fresh retrofit() call; metroTicketApi() is its only caller.
     */
    private TeldeTecWebService teldeTecWebService() {
      return TeldeTecWebServiceFactory.provideWebService(ticketApiModule, retrofit());
    }

    /**
     * Calls the OkHttpClient and Moshi factory methods directly, bypassing okHttpClientProvider
     * and moshiProvider.
     */
    private Retrofit retrofit() {
      return RetrofitFactory.provideRetrofit(ticketApiModule, OkHttpClientFactory.provideOkHttpClient(ticketApiModule), MoshiFactory.provideMoshi(ticketApiModule));
    }

    /**
     * The order of assignments is required, because a provider passed to create() is captured as
     * it stands, so it must already be set. For example, retrofitProvider takes
     * okHttpClientProvider and moshiProvider, and metroTicketApiProvider takes retrofitProvider
     * and teldeTecWebServiceProvider. Moving either line earlier would capture null and fail only
     * later, when get() is called.
     */
    private void initialize(final TeldeTecDependencies teldeTecDependenciesParam,
        final TicketApiModule ticketApiModuleParam) {
      // DoubleCheck.provider caches the first get() result and returns that same object on every
      // later call.
      this.couponValidationServiceProvider = dagger.internal.DoubleCheck.provider(CouponServiceFactory.create(teldeTecDependenciesParam));
      // These five lines build the network chain in dependency order: OkHttpClient and Moshi feed
      // Retrofit, Retrofit feeds the web service, and both feed the metro API.
      this.okHttpClientProvider = OkHttpClientFactory.create(ticketApiModuleParam);
      this.moshiProvider = MoshiFactory.create(ticketApiModuleParam);
      this.retrofitProvider = RetrofitFactory.create(ticketApiModuleParam, okHttpClientProvider, moshiProvider);
      this.teldeTecWebServiceProvider = TeldeTecWebServiceFactory.create(ticketApiModuleParam, retrofitProvider);
      this.metroTicketApiProvider = MetroTicketApiFactory.create(ticketApiModuleParam, retrofitProvider, teldeTecWebServiceProvider);
      this.contextProvider = dagger.internal.DoubleCheck.provider(ApplicationContextFactory.create(teldeTecDependenciesParam));
      this.sharedPrefsTicketTokenStorageProvider = StorageFactory.create(contextProvider);
      this.ticketTokenStorageProvider = dagger.internal.DoubleCheck.provider(HandlerProviderFactory.create(teldeTecDependenciesParam, sharedPrefsTicketTokenStorageProvider));
      this.sharedPrefsShownEntriesStorageProvider = DatabaseFactory.create(contextProvider);
      this.shownEntriesStorageProvider = dagger.internal.DoubleCheck.provider(SalesProviderFactory.create(teldeTecDependenciesParam, sharedPrefsShownEntriesStorageProvider));
      // The remaining TeldeTecDependencies providers each wrap one module lookup and are cached,
      // so each factory is asked at most once per component.
      this.torviRioViewProvider = dagger.internal.DoubleCheck.provider(TorviRioViewFactory.create(teldeTecDependenciesParam));
      this.accountNavigatorProvider = dagger.internal.DoubleCheck.provider(AccountNavigatorFactory.create(teldeTecDependenciesParam));
      this.purchaseNavigatorProvider = dagger.internal.DoubleCheck.provider(PurchaseNavigatorFactory.create(teldeTecDependenciesParam));
      this.tabNavigatorProvider = dagger.internal.DoubleCheck.provider(ClientProviderFactory.create(teldeTecDependenciesParam));
      this.sharedPrefsLastPurchasedStorageProvider = PreferencesFactory.create(contextProvider);
      this.lastPurchasedStorageProvider = dagger.internal.DoubleCheck.provider(FeatureProviderFactory.create(teldeTecDependenciesParam, sharedPrefsLastPurchasedStorageProvider));
      // Uncached, and metroTicketApiProvider is uncached too, so each repository may get a
      // separately built API while sharing the cached coupon service and last-purchased storage.
      this.ticketRepositoryImplProvider = RepositoryFactory.create(couponValidationServiceProvider, metroTicketApiProvider, lastPurchasedStorageProvider);
      // Exposes the impl as the TicketRepository interface; it stays uncached like its source.
      this.ticketRepositoryProvider = TicketRepositoryFactory.create(ticketRepositoryImplProvider);
      this.configurationProvider = dagger.internal.DoubleCheck.provider(CouponSessionModule.create(teldeTecDependenciesParam));
      this.billingServiceProvider = dagger.internal.DoubleCheck.provider(BillingServiceFactory.create(teldeTecDependenciesParam));
      this.billingNavigatorProvider = dagger.internal.DoubleCheck.provider(BillingNavigatorFactory.create(teldeTecDependenciesParam));
      this.billingConfigurationProvider = dagger.internal.DoubleCheck.provider(BillingConfigurationFactory.create(teldeTecDependenciesParam));
    }

    /**
     * Every getter returns a new nested object, and the DoubleCheck providers live inside that
     * object. Presenters are therefore shared only among fragments injected through the same
     * returned instance, and calling a getter again yields fresh presenters over the same
     * component-wide navigators and storages.
     */
    @Override
    public Callback getCallback() {
      return new CallbackImpl(componentImpl);
    }

    @Override
    public ResultCallback getResultCallback() {
      return new ResultCallbackImpl(componentImpl);
    }

    @Override
    public ProductTypeListener getProductTypeListener() {
      return new ProductTypeListenerImpl(componentImpl);
    }

    @Override
    public PaymentView getPaymentView() {
      return new PaymentViewImpl(componentImpl);
    }

    @Override
    public TicketInteractorListener getTicketInteractorListener() {
      return new TicketInteractorListenerImpl(componentImpl);
    }

    @Override
    public PurchaseCallbacks getPurchaseCallbacks() {
      return new PurchaseCallbacksImpl(componentImpl);
    }

    @Override
    public ProductCallback getProductCallback() {
      return new ProductCallbackImpl(componentImpl);
    }

    @Override
    public ReportCallbacks getReportCallbacks() {
      return new ReportCallbacksImpl(componentImpl);
    }

    @Override
    public SessionProvider getSessionProvider() {
      return new SessionProviderImpl(componentImpl);
    }

    @Override
    public InteractorCallback getInteractorCallback() {
      return new InteractorCallbackImpl(componentImpl);
    }

    @Override
    public ActionListener getActionListener() {
      return new ActionListenerImpl(componentImpl);
    }

    @Override
    public ResultListener getResultListener() {
      return new ResultListenerImpl(componentImpl);
    }

    @Override
    public CityInteractorCallback getCityInteractorCallback() {
      return new CityInteractorCallbackImpl(componentImpl);
    }

    @Override
    public ItemCallback getItemCallback() {
      return new ItemCallbackImpl(componentImpl);
    }
  }

  /**
   * Holds no providers and has no initialize(); everything it returns is built on demand.
   */
  private static final class SessionProviderImpl implements SessionProvider {
    private final ComponentImpl componentImpl;

    private final SessionProviderImpl sessionProviderImpl = this;

    private SessionProviderImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;
    }

    private LanlaToOpener lanlaToOpener() {
      return new LanlaToOpener(componentImpl.tabNavigatorProvider.get());
    }

    private TicketBannerViewFactory ticketBannerViewFactory() {
      return new TicketBannerViewFactory(lanlaToOpener());
    }

    /**
     * Trace of one call: lanlaToOpener() reads tabNavigatorProvider, ticketBannerViewFactory()
     * wraps the opener, and the banner provider wraps the factory. Two calls give two separate
     * chains sharing one tab navigator.
     */
    @Override
    public TicketBannerProvider getSession() {
      return new TicketBannerProvider(ticketBannerViewFactory());
    }
  }

  /**
   * Injects MetroStationListFragment. Its view model provider is cached per instance, so the
   * uncached repositories beneath it are asked for only when the view model is first built.
   */
  private static final class ProductCallbackImpl implements ProductCallback {
    private javax.inject.Provider<MetroStationRepositoryImpl> metroStationRepositoryImplProvider;

    private javax.inject.Provider<MetroStationRepository> metroStationRepositoryProvider;

    private javax.inject.Provider<MetroStationSearchViewModel> metroStationSearchViewModelProvider;

    private final ComponentImpl componentImpl;

    private final ProductCallbackImpl productCallbackImpl = this;

    /**
     * initialize() runs in the constructor, so the providers are ready before accept() can be
     * called; the same holds for each nested class that has an initialize().
     */
    private ProductCallbackImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void accept(MetroStationListFragment instance) {
      injectMetroStationListFragment(instance);
    }

    /**
     * Repository impl, then its interface wrapper, then the view model, each built from the
     * provider before it, so this order can't change.
     */
    private void initialize() {
      this.metroStationRepositoryImplProvider = MetroStationRepositoryImplFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider);
      this.metroStationRepositoryProvider = MetroStationRepositoryFactory.create(metroStationRepositoryImplProvider);
      // The view model also takes the cached account and purchase navigators.
      this.metroStationSearchViewModelProvider = dagger.internal.DoubleCheck.provider(MetroStationSearchViewModelFactory.create(metroStationRepositoryProvider, componentImpl.accountNavigatorProvider, componentImpl.purchaseNavigatorProvider));
    }

    /**
     * Goes through BillingSetters.setBillingListener rather than a field injector; accept()
     * ignores the returned instance.
     */
    private MetroStationListFragment injectMetroStationListFragment(
        MetroStationListFragment instance) {
      BillingSetters.setBillingListener(instance, metroStationSearchViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Serves two fragments from one repository provider: TicketListFragment receives
   * TicketListViewModel and TicketStartFragment receives UserPurchaseViewModel. Both view models
   * are cached in this object, while the repository provider is not wrapped in DoubleCheck here.
   */
  private static final class PurchaseCallbacksImpl implements PurchaseCallbacks {
    private javax.inject.Provider<TicketListRepositoryImpl> ticketListRepositoryImplProvider;

    private javax.inject.Provider<TicketListRepository> ticketListRepositoryProvider;

    private javax.inject.Provider<TicketListViewModel> ticketListViewModelProvider;

    private javax.inject.Provider<UserPurchaseViewModel> userPurchaseViewModelProvider;

    private final ComponentImpl componentImpl;

    private final PurchaseCallbacksImpl purchaseCallbacksImpl = this;

    private PurchaseCallbacksImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    /**
     * The method names don't follow the targets: onAction injects TicketStartFragment and
     * onNavigate injects TicketListFragment.
     */
    @Override
    public void onAction(TicketStartFragment instance) {
      injectTicketStartFragment(instance);
    }

    @Override
    public void onNavigate(TicketListFragment instance) {
      injectTicketListFragment(instance);
    }

    private void initialize() {
      // This repository takes both the token storage and the shown-entries storage, in addition to
      // the coupon service and the API.
      this.ticketListRepositoryImplProvider = TicketListRepositoryImplFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider, componentImpl.ticketTokenStorageProvider, componentImpl.shownEntriesStorageProvider);
      this.ticketListRepositoryProvider = ReportFactory.create(ticketListRepositoryImplProvider);
      // Both view models take the TorviRioView; only UserPurchaseViewModel also takes the account
      // navigator.
      this.ticketListViewModelProvider = dagger.internal.DoubleCheck.provider(ControllerFactory.create(ticketListRepositoryProvider, componentImpl.torviRioViewProvider));
      this.userPurchaseViewModelProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(ticketListRepositoryProvider, componentImpl.torviRioViewProvider, componentImpl.accountNavigatorProvider));
    }

    /**
     * Each injector writes its fragment's presenter field; the fragment object is returned
     * unchanged.
     */
    private TicketListFragment injectTicketListFragment(TicketListFragment instance) {
      TicketListFragmentInjector.injectPresenter(instance, ticketListViewModelProvider.get());
      return instance;
    }

    private TicketStartFragment injectTicketStartFragment(TicketStartFragment instance) {
      TicketStartFragmentInjector.injectPresenter(instance, userPurchaseViewModelProvider.get());
      return instance;
    }
  }

  /**
   * ProductListFragment and ProductListView both get the PurchaseFlowRouter cached here, so when
   * injected through one PaymentViewImpl they hold the same router.
   */
  private static final class PaymentViewImpl implements PaymentView {
    private javax.inject.Provider<PurchaseFlowRouter> purchaseFlowRouterProvider;

    private final ComponentImpl componentImpl;

    private final PaymentViewImpl paymentViewImpl = this;

    private PaymentViewImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onStatus(ProductListFragment instance) {
      injectProductListFragment(instance);
    }

    @Override
    public void onAction(ProductListView instance) {
      injectProductListView(instance);
    }

    private void initialize() {
      // The router depends only on the shared TorviRioView, with no repository.
      this.purchaseFlowRouterProvider = dagger.internal.DoubleCheck.provider(PurchaseFlowRouterFactory.create(componentImpl.torviRioViewProvider));
    }

    private ProductListView injectProductListView(ProductListView instance) {
      ProductListViewInjector.injectPresenter(instance, purchaseFlowRouterProvider.get());
      return instance;
    }

    private ProductListFragment injectProductListFragment(ProductListFragment instance) {
      ProductListFragmentInjector.injectPresenter(instance, purchaseFlowRouterProvider.get());
      return instance;
    }
  }

  /**
   * Injects PurchaseSummaryFragment. Its purchase repository is the only one in this component
   * built with the billing service.
   */
  private static final class TicketInteractorListenerImpl implements TicketInteractorListener {
    private javax.inject.Provider<PurchaseRepositoryImpl> purchaseRepositoryImplProvider;

    private javax.inject.Provider<PurchaseRepository> purchaseRepositoryProvider;

    private javax.inject.Provider<PurchaseViewModel> purchaseViewModelProvider;

    private final ComponentImpl componentImpl;

    private final TicketInteractorListenerImpl ticketInteractorListenerImpl = this;

    private TicketInteractorListenerImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onEvent(PurchaseSummaryFragment instance) {
      injectPurchaseSummaryFragment(instance);
    }

    private void initialize() {
      this.purchaseRepositoryImplProvider = PurchaseRepositoryImplFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.billingServiceProvider, componentImpl.metroTicketApiProvider);
      // Exposes the impl as PurchaseRepository. Neither provider is cached, so the view model is
      // where caching happens.
      this.purchaseRepositoryProvider = PurchaseRepositoryFactory.create(purchaseRepositoryImplProvider);
      // The view model takes three cached navigators: account, billing and purchase.
      this.purchaseViewModelProvider = dagger.internal.DoubleCheck.provider(PurchaseViewModelFactory.create(purchaseRepositoryProvider, componentImpl.accountNavigatorProvider, componentImpl.billingNavigatorProvider, componentImpl.purchaseNavigatorProvider));
    }

    /**
     * Two writes: the view model cached in this object, and the billing configuration cached for
     * the whole component, which is therefore the same object across all nested objects of one
     * component.
     */
    private PurchaseSummaryFragment injectPurchaseSummaryFragment(PurchaseSummaryFragment instance) {
      PurchaseSummaryFragmentInjector.injectPresenter(instance, purchaseViewModelProvider.get());
      PurchaseSummaryFragmentInjector.injectConfiguration(instance, componentImpl.billingConfigurationProvider.get());
      return instance;
    }
  }

  /**
   * Injects TicketPaymentFragment with a PaymentViewModel.
   */
  private static final class InteractorCallbackImpl implements InteractorCallback {
    private javax.inject.Provider<ProductPurchaseRepositoryImpl> productPurchaseRepositoryImplProvider;

    private javax.inject.Provider<ProductPurchaseRepository> productPurchaseRepositoryProvider;

    private javax.inject.Provider<PaymentViewModel> paymentViewModelProvider;

    private final ComponentImpl componentImpl;

    private final InteractorCallbackImpl interactorCallbackImpl = this;

    private InteractorCallbackImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onInteractorEvent(TicketPaymentFragment instance) {
      injectTicketPaymentFragment(instance);
    }

    private void initialize() {
      // The impl from ScreenFactory takes the coupon service, the API and the token storage;
      // InteractorBridgeFactory then exposes it as ProductPurchaseRepository.
      this.productPurchaseRepositoryImplProvider = ScreenFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider, componentImpl.ticketTokenStorageProvider);
      this.productPurchaseRepositoryProvider = InteractorBridgeFactory.create(productPurchaseRepositoryImplProvider);
      // The view model takes three navigators: account, purchase and tab.
      this.paymentViewModelProvider = dagger.internal.DoubleCheck.provider(PaymentViewModelFactory.create(productPurchaseRepositoryProvider, componentImpl.accountNavigatorProvider, componentImpl.purchaseNavigatorProvider, componentImpl.tabNavigatorProvider));
    }

    private TicketPaymentFragment injectTicketPaymentFragment(TicketPaymentFragment instance) {
      TicketPaymentInjector.injectPresenter(instance, paymentViewModelProvider.get());
      // Adds the component-wide TeldeTecModule configuration, the same instance TorviRioFragment
      // receives.
      TicketPaymentInjector.injectConfiguration(instance, componentImpl.configurationProvider.get());
      return instance;
    }
  }

  /**
   * Has no initialize() and no cached fields, so each injection builds a new
   * PurchaseResultPresenter and the successful and unsuccessful fragments never share one.
   */
  private static final class ReportCallbacksImpl implements ReportCallbacks {
    private final ComponentImpl componentImpl;

    private final ReportCallbacksImpl reportCallbacksImpl = this;

    private ReportCallbacksImpl(ComponentImpl componentImplParam) {
      // Only stores the component, since every presenter here is built on demand.
      this.componentImpl = componentImplParam;

    }

    @Override
    public void onReportAction(SuccessfulPurchaseFragment instance) {
      injectSuccessfulPurchaseFragment(instance);
    }

    @Override
    public void onReportSelected(UnsuccessfulPurchaseFragment instance) {
      injectUnsuccessfulPurchaseFragment(instance);
    }

    /**
     * Trace: componentImpl.ticketRepository() builds a TicketRepositoryImpl, which calls
     * metroTicketApi() and so reaches the Retrofit factory twice. The purchase and tab navigators
     * are the cached shared ones.
     */
    private PurchaseResultPresenter purchaseResultPresenter() {
      return new PurchaseResultPresenter(componentImpl.ticketRepository(), componentImpl.purchaseNavigatorProvider.get(), componentImpl.tabNavigatorProvider.get());
    }

    private SuccessfulPurchaseFragment injectSuccessfulPurchaseFragment(
        SuccessfulPurchaseFragment instance) {
      SuccessfulPurchaseInjector.injectPresenter(instance, purchaseResultPresenter());
      return instance;
    }

    private UnsuccessfulPurchaseFragment injectUnsuccessfulPurchaseFragment(
        UnsuccessfulPurchaseFragment instance) {
      UnsuccessfulPurchaseInjector.injectPresenter(instance, purchaseResultPresenter());
      return instance;
    }
  }

  /**
   * Injects TicketFragment with a PurchaseValidationPresenter.
   */
  private static final class ResultCallbackImpl implements ResultCallback {
    private javax.inject.Provider<TicketValidationRepository> ticketValidationRepositoryProvider;

    private javax.inject.Provider<ValidationRepository> validationRepositoryProvider;

    private javax.inject.Provider<PurchaseValidationPresenter> purchaseValidationPresenterProvider;

    private final ComponentImpl componentImpl;

    private final ResultCallbackImpl resultCallbackImpl = this;

    private ResultCallbackImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onResult(TicketFragment instance) {
      injectTicketFragment(instance);
    }

    private void initialize() {
      // Like the ticket list repository, this one takes all four shared inputs: coupon service,
      // API, token storage and shown-entries storage.
      this.ticketValidationRepositoryProvider = TicketValidationRepositoryFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider, componentImpl.ticketTokenStorageProvider, componentImpl.shownEntriesStorageProvider);
      this.validationRepositoryProvider = ValidationRepositoryFactory.create(ticketValidationRepositoryProvider);
      // Besides the validation repository, the presenter gets only the account navigator.
      this.purchaseValidationPresenterProvider = dagger.internal.DoubleCheck.provider(PurchaseValidationPresenterFactory.create(validationRepositoryProvider, componentImpl.accountNavigatorProvider));
    }

    private TicketFragment injectTicketFragment(TicketFragment instance) {
      TicketFragmentInjector.injectField(instance, purchaseValidationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * The only nested object that reads componentImpl.ticketRepositoryProvider, so its city list
   * presenter receives both a city repository and a ticket repository. Neither repository provider
   * is wrapped in DoubleCheck; caching happens at the presenter.
   */
  private static final class CityInteractorCallbackImpl implements CityInteractorCallback {
    private javax.inject.Provider<CityRepositoryImpl> cityRepositoryImplProvider;

    private javax.inject.Provider<CityRepository> cityRepositoryProvider;

    private javax.inject.Provider<CityListPresenter> cityListPresenterProvider;

    private final ComponentImpl componentImpl;

    private final CityInteractorCallbackImpl cityInteractorCallbackImpl = this;

    private CityInteractorCallbackImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onResult(TorviRioFragment instance) {
      injectTorviRioFragment(instance);
    }

    private void initialize() {
      // SummaryFactory supplies the CityRepositoryImpl from the coupon service and the API;
      // CityInteractorBridgeFactory exposes it as CityRepository.
      this.cityRepositoryImplProvider = SummaryFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider);
      this.cityRepositoryProvider = CityInteractorBridgeFactory.create(cityRepositoryImplProvider);
      this.cityListPresenterProvider = dagger.internal.DoubleCheck.provider(CityListPresenterFactory.create(cityRepositoryProvider, componentImpl.ticketRepositoryProvider, componentImpl.purchaseNavigatorProvider, componentImpl.accountNavigatorProvider));
    }

    /**
     * Also writes the component-wide configuration, so TorviRioFragment and TicketPaymentFragment
     * see the same object.
     */
    private TorviRioFragment injectTorviRioFragment(
        TorviRioFragment instance) {
      TorviRioFragmentInjector.injectPresenter(instance, cityListPresenterProvider.get());
      TorviRioFragmentInjector.injectConfiguration(instance, componentImpl.configurationProvider.get());
      return instance;
    }
  }

  /**
   * Injects PurchasePrepareFragment with a PurchasePresenter built from a product repository, the
   * account navigator and the TorviRioView.
   */
  private static final class ActionListenerImpl implements ActionListener {
    private javax.inject.Provider<ProductRepositoryImpl> productRepositoryImplProvider;

    private javax.inject.Provider<ProductRepository> productRepositoryProvider;

    private javax.inject.Provider<PurchasePresenter> purchasePresenterProvider;

    private final ComponentImpl componentImpl;

    private final ActionListenerImpl actionListenerImpl = this;

    private ActionListenerImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void handle(PurchasePrepareFragment instance) {
      injectPurchasePrepareFragment(instance);
    }

    private void initialize() {
      this.productRepositoryImplProvider = ProductRepositoryFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider);
      this.productRepositoryProvider = PaymentProvider.create(productRepositoryImplProvider);
      // HandlerProvider.create builds the PurchasePresenter provider, and DoubleCheck makes that
      // one presenter per ActionListenerImpl.
      this.purchasePresenterProvider = dagger.internal.DoubleCheck.provider(HandlerProvider.create(productRepositoryProvider, componentImpl.accountNavigatorProvider, componentImpl.torviRioViewProvider));
    }

    private PurchasePrepareFragment injectPurchasePrepareFragment(
        PurchasePrepareFragment instance) {
      PurchasePrepareFragmentInjector.injectPresenter(instance, purchasePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injects ProductTypeListFragment with a Session instead of a presenter.
   */
  private static final class ProductTypeListenerImpl implements ProductTypeListener {
    private javax.inject.Provider<ProductTypeRepositoryImpl> productTypeRepositoryImplProvider;

    private javax.inject.Provider<ProductTypeRepository> productTypeRepositoryProvider;

    private javax.inject.Provider<Session> sessionProvider;

    private final ComponentImpl componentImpl;

    private final ProductTypeListenerImpl productTypeListenerImpl = this;

    private ProductTypeListenerImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onResult(ProductTypeListFragment instance) {
      injectProductTypeListFragment(instance);
    }

    private void initialize() {
      // PairFactory supplies the ProductTypeRepositoryImpl from the coupon service and the API;
      // ServiceFactory exposes it as ProductTypeRepository.
      this.productTypeRepositoryImplProvider = PairFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider);
      this.productTypeRepositoryProvider = ServiceFactory.create(productTypeRepositoryImplProvider);
      // The Session is built from the repository, the account navigator and the TorviRioView, and
      // is cached in this object.
      this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(productTypeRepositoryProvider, componentImpl.accountNavigatorProvider, componentImpl.torviRioViewProvider));
    }

    private ProductTypeListFragment injectProductTypeListFragment(
        ProductTypeListFragment instance) {
      ProductTypeListFragmentInjector.injectSession(instance, sessionProvider.get());
      return instance;
    }
  }

  /**
   * Injects DrasaLioFragment with a cached PurchaseFlowNavigator built only from the purchase and
   * account navigators, with no repository involved.
   */
  private static final class ResultListenerImpl implements ResultListener {
    private javax.inject.Provider<PurchaseFlowNavigator> purchaseFlowNavigatorProvider;

    private final ComponentImpl componentImpl;

    private final ResultListenerImpl resultListenerImpl = this;

    private ResultListenerImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onResult(DrasaLioFragment instance) {
      injectDrasaLioFragment(instance);
    }

    private void initialize() {
      this.purchaseFlowNavigatorProvider = dagger.internal.DoubleCheck.provider(PurchaseFlowNavigatorFactory.create(componentImpl.purchaseNavigatorProvider, componentImpl.accountNavigatorProvider));
    }

    private DrasaLioFragment injectDrasaLioFragment(
        DrasaLioFragment instance) {
      FieldInjector.injectListener(instance, purchaseFlowNavigatorProvider.get());
      return instance;
    }
  }

  /**
   * Injects RefundFragment with a cached TabNavigationPresenter built from the purchase and tab
   * navigators, set through ReceiverInjector.setHandler.
   */
  private static final class ItemCallbackImpl implements ItemCallback {
    private javax.inject.Provider<TabNavigationPresenter> tabNavigationPresenterProvider;

    private final ComponentImpl componentImpl;

    private final ItemCallbackImpl itemCallbackImpl = this;

    private ItemCallbackImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void onSelected(RefundFragment instance) {
      injectRefundFragment(instance);
    }

    private void initialize() {
      this.tabNavigationPresenterProvider = dagger.internal.DoubleCheck.provider(TabNavigationPresenterFactory.create(componentImpl.purchaseNavigatorProvider, componentImpl.tabNavigatorProvider));
    }

    private RefundFragment injectRefundFragment(RefundFragment instance) {
      ReceiverInjector.setHandler(instance, tabNavigationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injects ElnoTorFragment with a cached PurchaseStornoPresenter.
   */
  private static final class CallbackImpl implements Callback {
    private javax.inject.Provider<PurchasedProductRepositoryImpl> purchasedProductRepositoryImplProvider;

    private javax.inject.Provider<PurchasedProductRepository> purchasedProductRepositoryProvider;

    private javax.inject.Provider<PurchaseStornoPresenter> purchaseStornoPresenterProvider;

    private final ComponentImpl componentImpl;

    private final CallbackImpl callbackImpl = this;

    private CallbackImpl(ComponentImpl componentImplParam) {
      this.componentImpl = componentImplParam;

      initialize();

    }

    @Override
    public void accept(ElnoTorFragment instance) {
      injectElnoTorFragment(instance);
    }

    private void initialize() {
      // Chain: PurchasedProductRepositoryImplFactory builds the impl from the coupon service, the
      // API and the token storage, and PurchaseRepositoryBridgeFactory exposes it as
      // PurchasedProductRepository. The presenter on top also takes the purchase and account
      // navigators.
      this.purchasedProductRepositoryImplProvider = PurchasedProductRepositoryImplFactory.create(componentImpl.couponValidationServiceProvider, componentImpl.metroTicketApiProvider, componentImpl.ticketTokenStorageProvider);
      this.purchasedProductRepositoryProvider = PurchaseRepositoryBridgeFactory.create(purchasedProductRepositoryImplProvider);
      this.purchaseStornoPresenterProvider = dagger.internal.DoubleCheck.provider(PurchaseStornoPresenterFactory.create(purchasedProductRepositoryProvider, componentImpl.purchaseNavigatorProvider, componentImpl.accountNavigatorProvider));
    }

    private ElnoTorFragment injectElnoTorFragment(
        ElnoTorFragment instance) {
      ElnoTorFragmentInjector.injectPresenter(instance, purchaseStornoPresenterProvider.get());
      return instance;
    }
  }
}
