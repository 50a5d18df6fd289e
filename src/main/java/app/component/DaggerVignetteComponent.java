/*
 * Assembles the vignette feature's dependency graph. The builder collects a
 * VignetteModuleDependencies and a VignetteApiProvider, and build() hands both to a root
 * VignetteComponentImpl, whose initialize() turns their getters into provider fields. Ten child
 * component classes each hold the root and read those fields directly to build what one fragment
 * type needs, usually a repository plus a cached view model or presenter. Each child then sets
 * these on the fragment through a static injector. Root bindings from VignetteModuleDependencies
 * are wrapped in DoubleCheck and shared by every child, while the network chain from
 * VignetteApiProvider is unscoped and is requested again on each resolution.
 */
package app.component;

import app.api.VignetteService;
import app.billing.BillingService;
import app.coupon.service.CouponValidationService;
import app.details.di.VignetteDetailsComponent;
import app.network.UserNavigationViewModel;
import app.details.presentation.UserNavigationViewModelFactory;
import vignette.ui.VignetteDetailsFragment;
import app.details.ui.VignetteDetailsInjector;
import app.list.data.VignetteRepository;
import app.list.data.VignetteRepositoryImpl;
import app.list.data.VignetteRepositoryImplFactory;
import app.list.di.VignetteListComponent;
import app.list.di.VignetteRepositoryBinder;
import vignette.list.VignetteListPresenter;
import app.list.presentation.VignetteListPresenterFactory;
import app.vignette.list.VignetteListFragment;
import app.list.ui.VignetteListFragmentInjector;
import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import app.navigation3.TabNavigator;
import app.navigation3.VehicleNavigator;
import app.navigation.VignetteNavigator;
import app.vignette.repository.VignetteStatusRepository;
import app.vignette.repository.VignetteStatusRepositoryImpl;
import app.payment.data.VignetteStatusRepositoryImplFactory;
import app.payment.di.ElsaZaComponent;
import app.payment.di.VignetteStatusRepositoryBinder;
import app.payment.result.PaymentResultViewModel;
import app.payment.presentation.PaymentResultViewModelFactory;
import elsaza.ElsaZaFragment;
import app.payment.ui.ElsaZaInjector;
import app.resources.VignetteResources;
import app.start.di.VignetteStartComponent;
import app.start.presentation.VignetteStartViewModel;
import app.start.presentation.VignetteStartViewModelFactory;
import app.vignette.start.VignetteStartFragment;
import app.start.ui.VignetteStartInjector;
import app.success.di.SuccessfulPurchaseComponent;
import app.vignette.navigation.VignetteTabNavigator;
import app.success.navigation.VignetteTabNavigatorFactory;
import app.vignette.purchase.SuccessfulPurchaseFragment;
import app.success.ui.SuccessfulPurchaseInjector;
import app.payment.data.PaymentRepository;
import app.payment.data.PaymentRepositoryImpl;
import app.summary.data.PaymentRepositoryImplFactory;
import app.summary.di.PaymentRepositoryBinder;
import app.summary.di.VignettePurchaseComponent;
import app.vignette2.VignettePurchaseViewModel;
import app.summary.presentation.VignettePurchaseViewModelFactory;
import billing.di.VignettePurchaseSummaryFragment;
import app.summary.ui.VignettePurchaseSummaryFragmentInjector;
import app.types.data.VignetteTypeRepository;
import app.types.data.VignetteTypeRepositoryImpl;
import app.types.data.VignetteTypeRepositoryImplFactory;
import app.types.di.TypeListComponent;
import app.types.di.VignetteTypeBinder;
import app.vignette.types.VignetteTypeViewModel;
import app.types.presentation.VignetteTypeViewModelFactory;
import app.vignette.typelist.TypeListFragment;
import app.types.ui.TypeListFragmentInjector;
import app.di.cache.DefaultVignettePurchaser;
import app.unsuccessful.data.DefaultVignettePurchaserFactory;
import app.di.cache.VignettePurchaser;
import app.unsuccessful.di.UnsuccessfulPurchaseComponent;
import app.unsuccessful.di.VignettePurchaserBinder;
import app.purchase5.PurchasePresenter;
import app.unsuccessful.presentation.PurchasePresenterFactory;
import app.injection.field.UnsuccessfulPurchaseFragment;
import app.unsuccessful.ui.UnsuccessfulPurchaseFragmentInjector;
import app.validity.data.InvalidVignettesRepository;
import app.validity.data.InvalidVignettesRepositoryImpl;
import app.validity.data.InvalidVignettesRepositoryImplFactory;
import app.validity.di.InvalidVignettesRepositoryBinder;
import app.validity.di.VignetteValidityComponent;
import app.vignette.invalid.InvalidVignettesPresenter;
import app.validity.presentation.InvalidVignettesPresenterFactory;
import app.lannebex.ValidVignetteListFragment;
import app.validity.ui.ValidVignetteListFragmentInjector;
import app.vehicles.VehicleRepository;
import app.vehicle.data.VehicleRepositoryImpl;
import app.vehicle.data.VehicleRepositoryImplFactory;
import app.vehicle.di.VehicleComponent;
import app.vehicle.di.VehicleRepositoryBinder;
import vignette.vehicle.VignetteVehicleViewModel;
import app.vehicle.presentation.VignetteVehicleViewModelFactory;
import app.vehicle.service.VehicleService;
import app.vehicle.ui.VignetteVehicleFragment;
import app.vehicle.ui.VignetteVehicleFragmentInjector;
import javax.inject.Provider;
import com.obrevik.billing.BillingModule;
import com.obrevik.nmfrvignette.NmfrVignetteModule;
import com.obrevik.nmfrvignette.network.NmfrVignetteWebService;
import retrofit2.Retrofit;

public final class DaggerVignetteComponent {
  /**
   * Returns a fresh builder on each call. Both modules must be supplied before build(), in either
   * order.
   */
  public static VignetteComponentBuilder builder() {
    return new VignetteComponentBuilder();
  }

  public static final class VignetteComponentBuilder {
    /**
     * Null until moduleOf(...) is called, and checked again in build().
     */
    private VignetteModuleDependencies moduleOf;

    /**
     * Null until appModuleOf(...) is called; this module supplies the OkHttp, Moshi, Retrofit, web
     * service and VignetteService bindings.
     */
    private VignetteApiProvider appModuleOf;

    /**
     * Private, so builder() is the only way to get one.
     */
    private VignetteComponentBuilder() {}

    public VignetteComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing module class, so
      // an unset module fails here rather than at the first injection.
      dagger.internal.Preconditions.checkBuilderRequirement(moduleOf, VignetteModuleDependencies.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appModuleOf, VignetteApiProvider.class);
      return new VignetteComponentImpl(moduleOf, appModuleOf);
    }

    public VignetteComponentBuilder moduleOf(VignetteModuleDependencies module) {
      // A null argument throws NullPointerException at once, and calling the setter again replaces
      // the earlier module.
      this.moduleOf = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public VignetteComponentBuilder appModuleOf(VignetteApiProvider appModule) {
      // Follows the same null rule as moduleOf; the last module set before build() wins.
      this.appModuleOf = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Root of the graph. Its provider fields are private, yet the sibling child classes read them
   * directly, which Java permits because all of these classes are nested in
   * DaggerVignetteComponent.
   */
  private static final class VignetteComponentImpl implements VignetteComponent {
    /**
     * Every provider field is assigned once, inside the initialize() call made by the constructor,
     * and is only read afterwards.
     */
    private Provider<CouponValidationService> couponValidationServiceProvider;

    private Provider<VehicleService> vehicleServiceProvider;

    private Provider<AccountNavigator> accountNavigatorProvider;

    private Provider<VignetteNavigator> vignetteNavigatorProvider;

    /**
     * This field and the four after it are not wrapped in DoubleCheck, so each get() calls the
     * matching VignetteApiProvider method again.
     */
    private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private Provider<com.squareup.moshi.Moshi> moshiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<NmfrVignetteWebService> webServiceProvider;

    private Provider<VignetteService> vignetteServiceProvider;

    /**
     * Like the first four fields, this one and every field after it holds a DoubleCheck-wrapped
     * provider, which fetches its value once per root and then shares it.
     */
    private Provider<VignetteResources> vignetteResourcesProvider;

    private Provider<NmfrVignetteModule.Configuration> configurationProvider;

    private Provider<VehicleNavigator> vehicleNavigatorProvider;

    private Provider<TabNavigator> tabNavigatorProvider;

    private Provider<BillingService> billingServiceProvider;

    private Provider<BillingNavigator> billingNavigatorProvider;

    private Provider<BillingModule.BillingConfiguration> billingConfigurationProvider;

    private final VignetteComponentImpl vignetteComponentImpl = this;

    private VignetteComponentImpl(
        VignetteModuleDependencies moduleOf, VignetteApiProvider appModuleOf) {

      // Runs inside the constructor, so no provider field is still null by the time any child
      // component method can be called on this object.
      initialize(moduleOf, appModuleOf);
    }

    private void initialize(
        final VignetteModuleDependencies moduleOf, final VignetteApiProvider appModuleOf) {
      // DoubleCheck calls the inner factory on the first get() and returns that same object
      // afterwards, so all children share one coupon validation service per root.
      this.couponValidationServiceProvider =
          dagger.internal.DoubleCheck.provider(AuthFactory.create(moduleOf));
      this.vehicleServiceProvider =
          dagger.internal.DoubleCheck.provider(VehicleServiceFactory.create(moduleOf));
      this.accountNavigatorProvider =
          dagger.internal.DoubleCheck.provider(SessionStoreFactory.create(moduleOf));
      this.vignetteNavigatorProvider =
          dagger.internal.DoubleCheck.provider(ApiFactory.create(moduleOf));
      this.okHttpClientProvider =
          OkHttpClientFactory.create(appModuleOf);
      this.moshiProvider =
          MoshiFactory.create(appModuleOf);
      // Order matters here. The create() calls capture the provider objects as they are at that
      // moment, so okHttpClientProvider and moshiProvider must be assigned before this line, and
      // retrofitProvider must be assigned before the two lines below; a field that is still null
      // would be stored as null.
      this.retrofitProvider =
          RetrofitFactory.create(
              appModuleOf, okHttpClientProvider, moshiProvider);
      this.webServiceProvider =
          WebServiceFactory.create(
              appModuleOf, retrofitProvider);
      // Resolving this provider once calls createVignetteApi() once and createWebService() once.
      // It also calls createRetrofit(), getOkHttpClient() and createMoshi() twice each, because
      // the web service and the service itself each resolve Retrofit separately.
      this.vignetteServiceProvider =
          VignetteRepositoryFactory.create(
              appModuleOf, retrofitProvider, webServiceProvider);
      // Each of these lookups takes only moduleOf and none depends on another, so their order
      // relative to each other changes nothing.
      this.vignetteResourcesProvider =
          dagger.internal.DoubleCheck.provider(VignetteResourcesFactory.create(moduleOf));
      // The configuration is fetched once here and shared by the five fragment types that receive
      // it.
      this.configurationProvider =
          dagger.internal.DoubleCheck.provider(VignetteModuleFactory.create(moduleOf));
      this.vehicleNavigatorProvider =
          dagger.internal.DoubleCheck.provider(VehicleNavigatorFactory.create(moduleOf));
      this.tabNavigatorProvider =
          dagger.internal.DoubleCheck.provider(ProfileStoreFactory.create(moduleOf));
      // The billing service, billing navigator and billing configuration are used only by the
      // purchase child.
      this.billingServiceProvider =
          dagger.internal.DoubleCheck.provider(AnalyticsFactory.create(moduleOf));
      this.billingNavigatorProvider =
          dagger.internal.DoubleCheck.provider(SettingsFactory.create(moduleOf));
      this.billingConfigurationProvider =
          dagger.internal.DoubleCheck.provider(BillingModuleFactory.create(moduleOf));
    }

    @Override
    public void inject(NmfrVignetteModule nmfrVignetteModule) {}

    @Override
    public TypeListComponent typeListComponent() {
      // Each call returns a new child with its own cached view model, so a caller that wants one
      // view model per screen must keep the returned component rather than calling this again.
      return new TypeListComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteDetailsComponent vignetteDetailsComponent() {
      // Returns a fresh child on each call, so its UserNavigationViewModel is not shared with
      // children made earlier.
      return new VignetteDetailsComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VehicleComponent vehicleComponent() {
      // Builds a new vehicle child, and with it a new VehicleRepositoryImpl, on every call.
      return new VehicleComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignettePurchaseComponent vignettePurchaseComponent() {
      // Each purchase child builds its own payment repository and view model.
      return new VignettePurchaseComponentImpl(vignetteComponentImpl);
    }

    @Override
    public UnsuccessfulPurchaseComponent unsuccessfulPurchaseComponent() {
      // Returns a new child per call; it shares only the root-scoped providers with earlier
      // children.
      return new UnsuccessfulPurchaseComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteStartComponent vignetteStartComponent() {
      // Returns a new start-screen child, whose vehicle repository is separate from the vehicle
      // child's.
      return new VignetteStartComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteListComponent vignetteListComponent() {
      // Returns a new list child per call, each with its own cached presenter.
      return new VignetteListComponentImpl(vignetteComponentImpl);
    }

    @Override
    public SuccessfulPurchaseComponent successfulPurchaseComponent() {
      return new SuccessfulPurchaseComponentImpl(vignetteComponentImpl);
    }

    @Override
    public ElsaZaComponent elsaZaComponent() {
      // Returns a new ElsaZa child per call; its status repository is built when the view model is
      // first resolved.
      return new ElsaZaComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteValidityComponent vignetteValidityComponent() {
      // Returns a new validity child per call, with its own presenter.
      return new VignetteValidityComponentImpl(vignetteComponentImpl);
    }
  }

  /**
   * Builds the type-list screen: a repository from the root's coupon and vignette services, then a
   * cached VignetteTypeViewModel that also takes the account and tab navigators.
   */
  private static final class TypeListComponentImpl implements TypeListComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final TypeListComponentImpl typeListComponentImpl = this;

    /**
     * Unscoped, so a new repository is built each time this is resolved. Here that happens once
     * per child, because the only consumer is the cached view model below.
     */
    private Provider<VignetteTypeRepositoryImpl> vignetteTypeRepositoryImplProvider;

    private Provider<VignetteTypeRepository> vignetteTypeRepositoryProvider;

    private Provider<VignetteTypeViewModel> vignetteTypeViewModelProvider;

    private TypeListComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      // Keeps the root so initialize() can read its already-assigned provider fields.
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Declared in dependency order: the impl provider first, then the binder that exposes it as
      // VignetteTypeRepository, then the view model factory that captures the binder.
      this.vignetteTypeRepositoryImplProvider =
          VignetteTypeRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignetteTypeRepositoryProvider =
          VignetteTypeBinder.create(vignetteTypeRepositoryImplProvider);
      // DoubleCheck makes later injections through this same child reuse the first view model,
      // even into a different TypeListFragment instance.
      this.vignetteTypeViewModelProvider =
          dagger.internal.DoubleCheck.provider(
              VignetteTypeViewModelFactory.create(
                  vignetteTypeRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private TypeListFragment injectTypeListFragment(TypeListFragment typeListFragment) {
      // configurationProvider is root-scoped, so every child hands its fragments the same
      // configuration object. The two setters are independent, and their order only decides which
      // object is created first.
      TypeListFragmentInjector.setConfiguration(
          typeListFragment, vignetteComponentImpl.configurationProvider.get());
      TypeListFragmentInjector.setViewModel(typeListFragment, vignetteTypeViewModelProvider.get());
      return typeListFragment;
    }

    @Override
    public void inject(TypeListFragment fragment) {
      injectTypeListFragment(fragment);
    }
  }

  /**
   * Needs no repository: its cached UserNavigationViewModel is built only from the root's account,
   * vignette and tab navigators.
   */
  private static final class VignetteDetailsComponentImpl implements VignetteDetailsComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteDetailsComponentImpl vignetteDetailsComponentImpl = this;

    private Provider<UserNavigationViewModel> userNavigationViewModelProvider;

    private VignetteDetailsComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Cached for this child only; another vignetteDetailsComponent() call creates a separate
      // view model.
      this.userNavigationViewModelProvider =
          dagger.internal.DoubleCheck.provider(
              UserNavigationViewModelFactory.create(
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteNavigatorProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private VignetteDetailsFragment injectVignetteDetailsFragment(VignetteDetailsFragment fragment) {
      // Only the view model is set; this fragment receives no configuration.
      VignetteDetailsInjector.setViewModel(
          fragment, userNavigationViewModelProvider.get());
      return fragment;
    }

    @Override
    public void inject(VignetteDetailsFragment fragment) {
      injectVignetteDetailsFragment(fragment);
    }
  }

  /**
   * Builds the vehicle screen from the root's vehicle service rather than the vignette service, so
   * none of the VignetteApiProvider providers is passed in.
   */
  private static final class VehicleComponentImpl implements VehicleComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VehicleComponentImpl vehicleComponentImpl = this;

    private Provider<VehicleRepositoryImpl> vehicleRepositoryImplProvider;

    private Provider<VehicleRepository> vehicleRepositoryProvider;

    private Provider<VignetteVehicleViewModel> vignetteVehicleViewModelProvider;

    private VehicleComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // VignetteStartComponentImpl builds an identical repository on its own. The vehicle and
      // start screens therefore each get a separate VehicleRepositoryImpl, while sharing the
      // root's coupon and vehicle services.
      this.vehicleRepositoryImplProvider =
          VehicleRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vehicleServiceProvider);
      this.vehicleRepositoryProvider =
          VehicleRepositoryBinder.create(vehicleRepositoryImplProvider);
      // Takes four inputs in the factory's order: repository, account navigator, vehicle
      // navigator, resources.
      this.vignetteVehicleViewModelProvider =
          dagger.internal.DoubleCheck.provider(
              VignetteVehicleViewModelFactory.create(
                  vehicleRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vehicleNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private VignetteVehicleFragment injectVignetteVehicleFragment(VignetteVehicleFragment fragment) {
      // Here the view model is set before the configuration, the reverse of the type-list order,
      // which only changes which object is created first.
      VignetteVehicleFragmentInjector.setViewModel(
          fragment, vignetteVehicleViewModelProvider.get());
      VignetteVehicleFragmentInjector.setConfiguration(
          fragment, vignetteComponentImpl.configurationProvider.get());
      return fragment;
    }

    @Override
    public void inject(VignetteVehicleFragment fragment) {
      injectVignetteVehicleFragment(fragment);
    }
  }

  /**
   * The only child whose repository also needs the billing service, and the only one whose
   * fragment receives the billing configuration.
   */
  private static final class VignettePurchaseComponentImpl implements VignettePurchaseComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignettePurchaseComponentImpl vignettePurchaseComponentImpl = this;

    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<VignettePurchaseViewModel> vignettePurchaseViewModelProvider;

    private VignettePurchaseComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Arguments follow PaymentRepositoryImplFactory's order: coupon service, billing service,
      // vignette service. Resolving the vignette service runs the unscoped network chain once for
      // this child.
      this.paymentRepositoryImplProvider =
          PaymentRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.billingServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.paymentRepositoryProvider =
          PaymentRepositoryBinder.create(paymentRepositoryImplProvider);
      // Cached per child. It also takes billingNavigatorProvider, which no other child uses.
      this.vignettePurchaseViewModelProvider =
          dagger.internal.DoubleCheck.provider(
              VignettePurchaseViewModelFactory.create(
                  paymentRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.billingNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private VignettePurchaseSummaryFragment injectVignettePurchaseSummaryFragment(
        VignettePurchaseSummaryFragment fragment) {
      VignettePurchaseSummaryFragmentInjector.setViewModel(
          fragment, vignettePurchaseViewModelProvider.get());
      // The billing configuration is root-scoped, so every summary fragment sees the same object.
      VignettePurchaseSummaryFragmentInjector.setBillingConfiguration(
          fragment, vignetteComponentImpl.billingConfigurationProvider.get());
      return fragment;
    }

    @Override
    public void inject(VignettePurchaseSummaryFragment fragment) {
      injectVignettePurchaseSummaryFragment(fragment);
    }
  }

  /**
   * Builds the validity screen: an InvalidVignettesRepository over the coupon and vignette
   * services feeds a cached InvalidVignettesPresenter, which is set on ValidVignetteListFragment
   * together with the shared configuration.
   */
  private static final class VignetteValidityComponentImpl implements VignetteValidityComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteValidityComponentImpl vignetteValidityComponentImpl = this;

    private Provider<InvalidVignettesRepositoryImpl> invalidVignettesRepositoryImplProvider;

    private Provider<InvalidVignettesRepository> invalidVignettesRepositoryProvider;

    private Provider<InvalidVignettesPresenter> invalidVignettesPresenterProvider;

    private VignetteValidityComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.invalidVignettesRepositoryImplProvider =
          InvalidVignettesRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.invalidVignettesRepositoryProvider =
          InvalidVignettesRepositoryBinder.create(invalidVignettesRepositoryImplProvider);
      // The presenter takes the repository, the account navigator and the resources, in that
      // order.
      this.invalidVignettesPresenterProvider =
          dagger.internal.DoubleCheck.provider(
              InvalidVignettesPresenterFactory.create(
                  invalidVignettesRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private ValidVignetteListFragment injectValidVignetteListFragment(
        ValidVignetteListFragment fragment) {
      ValidVignetteListFragmentInjector.setPresenter(
          fragment, invalidVignettesPresenterProvider.get());
      ValidVignetteListFragmentInjector.setConfiguration(
          fragment, vignetteComponentImpl.configurationProvider.get());
      return fragment;
    }

    @Override
    public void inject(ValidVignetteListFragment fragment) {
      injectValidVignetteListFragment(fragment);
    }
  }

  /**
   * Builds a cached PurchasePresenter from a VignettePurchaser over the coupon and vignette
   * services, plus three root providers.
   */
  private static final class UnsuccessfulPurchaseComponentImpl
      implements UnsuccessfulPurchaseComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final UnsuccessfulPurchaseComponentImpl unsuccessfulPurchaseComponentImpl = this;

    private Provider<DefaultVignettePurchaser> defaultVignettePurchaserProvider;

    private Provider<VignettePurchaser> vignettePurchaserProvider;

    private Provider<PurchasePresenter> purchasePresenterProvider;

    private UnsuccessfulPurchaseComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // DefaultVignettePurchaser is unscoped, but it is only resolved through the cached
      // presenter, so one is built per child.
      this.defaultVignettePurchaserProvider =
          DefaultVignettePurchaserFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignettePurchaserProvider =
          VignettePurchaserBinder.create(defaultVignettePurchaserProvider);
      // The argument order differs from the sibling factories: account navigator, resources,
      // purchaser, then tab navigator.
      this.purchasePresenterProvider =
          dagger.internal.DoubleCheck.provider(
              PurchasePresenterFactory.create(
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider,
                  vignettePurchaserProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private UnsuccessfulPurchaseFragment injectUnsuccessfulPurchaseFragment(
        UnsuccessfulPurchaseFragment fragment) {
      // The fragment receives only the presenter, with no configuration.
      UnsuccessfulPurchaseFragmentInjector.setPresenter(fragment, purchasePresenterProvider.get());
      return fragment;
    }

    @Override
    public void inject(UnsuccessfulPurchaseFragment fragment) {
      injectUnsuccessfulPurchaseFragment(fragment);
    }
  }

  /**
   * Builds the start screen's cached VignetteStartViewModel from a vehicle repository and the
   * account and vignette navigators.
   */
  private static final class VignetteStartComponentImpl implements VignetteStartComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteStartComponentImpl vignetteStartComponentImpl = this;

    private Provider<VehicleRepositoryImpl> vehicleRepositoryImplProvider;

    private Provider<VehicleRepository> vehicleRepositoryProvider;

    private Provider<VignetteStartViewModel> vignetteStartViewModelProvider;

    private VignetteStartComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Unscoped like the other repository impl providers, and resolved once here through the
      // cached view model.
      this.vehicleRepositoryImplProvider =
          VehicleRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vehicleServiceProvider);
      this.vehicleRepositoryProvider =
          VehicleRepositoryBinder.create(vehicleRepositoryImplProvider);
      // Unlike the vehicle screen, this view model takes no resources and no vehicle navigator.
      this.vignetteStartViewModelProvider =
          dagger.internal.DoubleCheck.provider(
              VignetteStartViewModelFactory.create(
                  vehicleRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteNavigatorProvider));
    }

    private VignetteStartFragment injectVignetteStartFragment(VignetteStartFragment fragment) {
      VignetteStartInjector.setViewModel(fragment, vignetteStartViewModelProvider.get());
      return fragment;
    }

    @Override
    public void inject(VignetteStartFragment fragment) {
      injectVignetteStartFragment(fragment);
    }
  }

  /**
   * Needs only a cached VignetteTabNavigator built from the root's account and tab navigators; no
   * repository or network provider is involved.
   */
  private static final class SuccessfulPurchaseComponentImpl
      implements SuccessfulPurchaseComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final SuccessfulPurchaseComponentImpl successfulPurchaseComponentImpl = this;

    private Provider<VignetteTabNavigator> vignetteTabNavigatorProvider;

    private SuccessfulPurchaseComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Cached per child, so repeated injections through one child share a single navigator.
      this.vignetteTabNavigatorProvider =
          dagger.internal.DoubleCheck.provider(
              VignetteTabNavigatorFactory.create(
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private SuccessfulPurchaseFragment injectSuccessfulPurchaseFragment(
        SuccessfulPurchaseFragment fragment) {
      // The fragment gets the navigator alone, through setNavigator.
      SuccessfulPurchaseInjector.setNavigator(fragment, vignetteTabNavigatorProvider.get());
      return fragment;
    }

    @Override
    public void inject(SuccessfulPurchaseFragment fragment) {
      injectSuccessfulPurchaseFragment(fragment);
    }
  }

  /**
   * Builds the list screen: a VignetteRepository over the coupon and vignette services feeds a
   * cached VignetteListPresenter.
   */
  private static final class VignetteListComponentImpl implements VignetteListComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteListComponentImpl vignetteListComponentImpl = this;

    private Provider<VignetteRepositoryImpl> vignetteRepositoryImplProvider;

    private Provider<VignetteRepository> vignetteRepositoryProvider;

    private Provider<VignetteListPresenter> vignetteListPresenterProvider;

    private VignetteListComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // The repository receives the coupon service first, then the vignette service, matching
      // VignetteRepositoryImplFactory.create.
      this.vignetteRepositoryImplProvider =
          VignetteRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignetteRepositoryProvider =
          VignetteRepositoryBinder.create(vignetteRepositoryImplProvider);
      this.vignetteListPresenterProvider =
          dagger.internal.DoubleCheck.provider(
              VignetteListPresenterFactory.create(
                  vignetteRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private VignetteListFragment injectVignetteListFragment(VignetteListFragment fragment) {
      // setViewModel is handed the presenter instance, and the shared configuration is set after
      // it.
      VignetteListFragmentInjector.setViewModel(fragment, vignetteListPresenterProvider.get());
      VignetteListFragmentInjector.setConfiguration(
          fragment, vignetteComponentImpl.configurationProvider.get());
      return fragment;
    }

    @Override
    public void inject(VignetteListFragment fragment) {
      injectVignetteListFragment(fragment);
    }
  }

  /**
   * Builds the ElsaZa screen: a VignetteStatusRepository over the coupon and vignette services
   * feeds a cached PaymentResultViewModel.
   */
  private static final class ElsaZaComponentImpl implements ElsaZaComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final ElsaZaComponentImpl elsaZaComponentImpl = this;

    private Provider<VignetteStatusRepositoryImpl> vignetteStatusRepositoryImplProvider;

    private Provider<VignetteStatusRepository> vignetteStatusRepositoryProvider;

    private Provider<PaymentResultViewModel> paymentResultViewModelProvider;

    private ElsaZaComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Resolving this repository pulls the vignette service through the unscoped network chain,
      // once per child because the view model is cached.
      this.vignetteStatusRepositoryImplProvider =
          VignetteStatusRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignetteStatusRepositoryProvider =
          VignetteStatusRepositoryBinder.create(vignetteStatusRepositoryImplProvider);
      this.paymentResultViewModelProvider =
          dagger.internal.DoubleCheck.provider(
              PaymentResultViewModelFactory.create(
                  vignetteStatusRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private ElsaZaFragment injectElsaZaFragment(
        ElsaZaFragment fragment) {
      // The view model goes in through setPresenter, and the root-scoped configuration is set
      // after it.
      ElsaZaInjector.setPresenter(fragment, paymentResultViewModelProvider.get());
      ElsaZaInjector.setConfiguration(
          fragment, vignetteComponentImpl.configurationProvider.get());
      return fragment;
    }

    @Override
    public void inject(ElsaZaFragment fragment) {
      injectElsaZaFragment(fragment);
    }
  }
}
