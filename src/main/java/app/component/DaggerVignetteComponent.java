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
import b60.a_2;
import com.obrevik.billing.BillingModule;
import com.obrevik.nmfrvignette.NmfrVignetteModule;
import com.obrevik.nmfrvignette.network.NmfrVignetteWebService;
import retrofit2.Retrofit;

/**
 * Entry point for the vignette object graph. Use builder(), set both modules, then call build().
 * Screen components are created on demand from the root.
 */
public final class DaggerVignetteComponent {
  public static VignetteComponentBuilder builder() {
    return new VignetteComponentBuilder();
  }

  public static final class VignetteComponentBuilder {
    private VignetteModuleDependencies moduleOf;

    private VignetteApiProvider appModuleOf;

    private VignetteComponentBuilder() {}

    /**
     * Both modules are checked before the root is constructed, so a missing module is reported
     * here rather than later, during injection.
     */
    public VignetteComponent build() {
      y40.b_2.a(moduleOf, VignetteModuleDependencies.class);
      y40.b_2.a(appModuleOf, VignetteApiProvider.class);
      return new VignetteComponentImpl(moduleOf, appModuleOf);
    }

    /**
     * Returns this builder so the two setters can be chained in either order before build().
     */
    public VignetteComponentBuilder moduleOf(VignetteModuleDependencies module) {
      this.moduleOf = y40.b_2.b(module);
      return this;
    }

    public VignetteComponentBuilder appModuleOf(VignetteApiProvider appModule) {
      this.appModuleOf = y40.b_2.b(appModule);
      return this;
    }
  }

  /**
   * Root of the graph. It holds the providers shared by all screen components; each screen
   * component keeps a reference back to this instance.
   */
  private static final class VignetteComponentImpl implements VignetteComponent {
    private a_2<CouponValidationService> couponValidationServiceProvider;

    private a_2<VehicleService> vehicleServiceProvider;

    private a_2<AccountNavigator> accountNavigatorProvider;

    private a_2<VignetteNavigator> vignetteNavigatorProvider;

    private a_2<o90.a0_2> okHttpClientProvider;

    private a_2<o40.t_2> moshiProvider;

    private a_2<Retrofit> retrofitProvider;

    private a_2<NmfrVignetteWebService> webServiceProvider;

    private a_2<VignetteService> vignetteServiceProvider;

    private a_2<VignetteResources> vignetteResourcesProvider;

    private a_2<NmfrVignetteModule.Configuration> configurationProvider;

    private a_2<VehicleNavigator> vehicleNavigatorProvider;

    private a_2<TabNavigator> tabNavigatorProvider;

    private a_2<BillingService> billingServiceProvider;

    private a_2<BillingNavigator> billingNavigatorProvider;

    private a_2<BillingModule.BillingConfiguration> billingConfigurationProvider;

    /**
     * A self-reference handed to every screen component so that they all read providers from this
     * same root.
     */
    private final VignetteComponentImpl vignetteComponentImpl = this;

    private VignetteComponentImpl(
        VignetteModuleDependencies moduleOf, VignetteApiProvider appModuleOf) {

      initialize(moduleOf, appModuleOf);
    }

    /**
     * Order matters: each provider passed as an argument must already be assigned, or the factory
     * would capture a null field.
     */
    private void initialize(
        final VignetteModuleDependencies moduleOf, final VignetteApiProvider appModuleOf) {
      this.couponValidationServiceProvider =
          y40.a_2.a(AuthFactory.create(moduleOf));
      this.vehicleServiceProvider =
          y40.a_2.a(VehicleServiceFactory.create(moduleOf));
      this.accountNavigatorProvider =
          y40.a_2.a(SessionStoreFactory.create(moduleOf));
      this.vignetteNavigatorProvider =
          y40.a_2.a(ApiFactory.create(moduleOf));
      // The HTTP, Moshi, Retrofit, web service and VignetteService providers are not wrapped like
      // the others, so they follow the plain factories' behaviour of building again on each get().
      this.okHttpClientProvider =
          OkHttpClientFactory.create(appModuleOf);
      this.moshiProvider =
          MoshiFactory.create(appModuleOf);
      // Must follow the client and Moshi assignments above, because it captures both fields at
      // creation.
      this.retrofitProvider =
          RetrofitFactory.create(
              appModuleOf, okHttpClientProvider, moshiProvider);
      // Must follow the Retrofit assignment, which it captures.
      this.webServiceProvider =
          WebServiceFactory.create(
              appModuleOf, retrofitProvider);
      // Needs both Retrofit and the web service provider, so it comes last in this chain.
      this.vignetteServiceProvider =
          VignetteRepositoryFactory.create(
              appModuleOf, retrofitProvider, webServiceProvider);
      this.vignetteResourcesProvider =
          y40.a_2.a(VignetteResourcesFactory.create(moduleOf));
      this.configurationProvider =
          y40.a_2.a(VignetteModuleFactory.create(moduleOf));
      this.vehicleNavigatorProvider =
          y40.a_2.a(VehicleNavigatorFactory.create(moduleOf));
      this.tabNavigatorProvider =
          y40.a_2.a(ProfileStoreFactory.create(moduleOf));
      this.billingServiceProvider =
          y40.a_2.a(AnalyticsFactory.create(moduleOf));
      this.billingNavigatorProvider =
          y40.a_2.a(SettingsFactory.create(moduleOf));
      this.billingConfigurationProvider =
          y40.a_2.a(BillingModuleFactory.create(moduleOf));
    }

    /**
     * Nothing is injected into the module; the method is empty.
     */
    @Override
    public void inject(NmfrVignetteModule nmfrVignetteModule) {}

    @Override
    public TypeListComponent typeListComponent() {
      // Every call creates a new subcomponent with its own providers, so values held by one
      // screen's component are not shared with another call.
      return new TypeListComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteDetailsComponent vignetteDetailsComponent() {
      return new VignetteDetailsComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VehicleComponent vehicleComponent() {
      return new VehicleComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignettePurchaseComponent vignettePurchaseComponent() {
      return new VignettePurchaseComponentImpl(vignetteComponentImpl);
    }

    @Override
    public UnsuccessfulPurchaseComponent unsuccessfulPurchaseComponent() {
      return new UnsuccessfulPurchaseComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteStartComponent vignetteStartComponent() {
      return new VignetteStartComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteListComponent vignetteListComponent() {
      return new VignetteListComponentImpl(vignetteComponentImpl);
    }

    @Override
    public SuccessfulPurchaseComponent successfulPurchaseComponent() {
      return new SuccessfulPurchaseComponentImpl(vignetteComponentImpl);
    }

    @Override
    public ElsaZaComponent elsaZaComponent() {
      return new ElsaZaComponentImpl(vignetteComponentImpl);
    }

    @Override
    public VignetteValidityComponent vignetteValidityComponent() {
      return new VignetteValidityComponentImpl(vignetteComponentImpl);
    }
  }

  /**
   * Graph for the type list screen: the repository is built from the root's coupon and vignette
   * services, and the view model is held in this component.
   */
  private static final class TypeListComponentImpl implements TypeListComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final TypeListComponentImpl typeListComponentImpl = this;

    private a_2<VignetteTypeRepositoryImpl> vignetteTypeRepositoryImplProvider;

    private a_2<VignetteTypeRepository> vignetteTypeRepositoryProvider;

    private a_2<VignetteTypeViewModel> vignetteTypeViewModelProvider;

    private TypeListComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // Assigned first because the binder on the next step captures this field.
      this.vignetteTypeRepositoryImplProvider =
          VignetteTypeRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignetteTypeRepositoryProvider =
          VignetteTypeBinder.create(vignetteTypeRepositoryImplProvider);
      // Wrapped in the same way as the root's shared providers. Its inputs come from the fields
      // above and from the root, which are already assigned by then.
      this.vignetteTypeViewModelProvider =
          y40.a_2.a(
              VignetteTypeViewModelFactory.create(
                  vignetteTypeRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private TypeListFragment injectTypeListFragment(TypeListFragment typeListFragment) {
      // Configuration is set before the view model. Both values come from providers and are read
      // at injection time.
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
   * Graph for the details screen. It needs only the three navigators from the root.
   */
  private static final class VignetteDetailsComponentImpl implements VignetteDetailsComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteDetailsComponentImpl vignetteDetailsComponentImpl = this;

    private a_2<UserNavigationViewModel> userNavigationViewModelProvider;

    private VignetteDetailsComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.userNavigationViewModelProvider =
          y40.a_2.a(
              UserNavigationViewModelFactory.create(
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteNavigatorProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private VignetteDetailsFragment injectVignetteDetailsFragment(VignetteDetailsFragment fragment) {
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
   * Graph for the vehicle screen: a vehicle repository over the coupon and vehicle services, plus
   * a view model built from navigators and resources.
   */
  private static final class VehicleComponentImpl implements VehicleComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VehicleComponentImpl vehicleComponentImpl = this;

    private a_2<VehicleRepositoryImpl> vehicleRepositoryImplProvider;

    private a_2<VehicleRepository> vehicleRepositoryProvider;

    private a_2<VignetteVehicleViewModel> vignetteVehicleViewModelProvider;

    private VehicleComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // The same repository wiring is repeated in VignetteStartComponentImpl. Each component gets
      // its own provider chain.
      this.vehicleRepositoryImplProvider =
          VehicleRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vehicleServiceProvider);
      this.vehicleRepositoryProvider =
          VehicleRepositoryBinder.create(vehicleRepositoryImplProvider);
      this.vignetteVehicleViewModelProvider =
          y40.a_2.a(
              VignetteVehicleViewModelFactory.create(
                  vehicleRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vehicleNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    /**
     * The view model is set before the configuration here, the reverse of the type list injection.
     */
    private VignetteVehicleFragment injectVignetteVehicleFragment(VignetteVehicleFragment fragment) {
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
   * Graph for the purchase summary screen. The payment repository also takes the billing service,
   * and the fragment receives the billing configuration.
   */
  private static final class VignettePurchaseComponentImpl implements VignettePurchaseComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignettePurchaseComponentImpl vignettePurchaseComponentImpl = this;

    private a_2<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private a_2<PaymentRepository> paymentRepositoryProvider;

    private a_2<VignettePurchaseViewModel> vignettePurchaseViewModelProvider;

    private VignettePurchaseComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      // The argument order must match PaymentRepositoryImplFactory: coupon service, billing
      // service, vignette service.
      this.paymentRepositoryImplProvider =
          PaymentRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.billingServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.paymentRepositoryProvider =
          PaymentRepositoryBinder.create(paymentRepositoryImplProvider);
      this.vignettePurchaseViewModelProvider =
          y40.a_2.a(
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
   * Graph for the validity screen. Its presenter works from the invalid-vignettes repository even
   * though the fragment is named for valid vignettes.
   */
  private static final class VignetteValidityComponentImpl implements VignetteValidityComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteValidityComponentImpl vignetteValidityComponentImpl = this;

    private a_2<InvalidVignettesRepositoryImpl> invalidVignettesRepositoryImplProvider;

    private a_2<InvalidVignettesRepository> invalidVignettesRepositoryProvider;

    private a_2<InvalidVignettesPresenter> invalidVignettesPresenterProvider;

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
      this.invalidVignettesPresenterProvider =
          y40.a_2.a(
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
   * Graph for the failed purchase screen. The purchaser is built from the coupon and vignette
   * services and passed to the presenter.
   */
  private static final class UnsuccessfulPurchaseComponentImpl
      implements UnsuccessfulPurchaseComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final UnsuccessfulPurchaseComponentImpl unsuccessfulPurchaseComponentImpl = this;

    private a_2<DefaultVignettePurchaser> defaultVignettePurchaserProvider;

    private a_2<VignettePurchaser> vignettePurchaserProvider;

    private a_2<PurchasePresenter> purchasePresenterProvider;

    private UnsuccessfulPurchaseComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.defaultVignettePurchaserProvider =
          DefaultVignettePurchaserFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignettePurchaserProvider =
          VignettePurchaserBinder.create(defaultVignettePurchaserProvider);
      // The presenter takes the purchaser third, between resources and the tab navigator. Keep
      // this order in step with PurchasePresenterFactory.create.
      this.purchasePresenterProvider =
          y40.a_2.a(
              PurchasePresenterFactory.create(
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider,
                  vignettePurchaserProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private UnsuccessfulPurchaseFragment injectUnsuccessfulPurchaseFragment(
        UnsuccessfulPurchaseFragment fragment) {
      UnsuccessfulPurchaseFragmentInjector.setPresenter(fragment, purchasePresenterProvider.get());
      return fragment;
    }

    @Override
    public void inject(UnsuccessfulPurchaseFragment fragment) {
      injectUnsuccessfulPurchaseFragment(fragment);
    }
  }

  /**
   * Graph for the start screen. It builds its own vehicle repository chain, separate from the one
   * in VehicleComponentImpl.
   */
  private static final class VignetteStartComponentImpl implements VignetteStartComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteStartComponentImpl vignetteStartComponentImpl = this;

    private a_2<VehicleRepositoryImpl> vehicleRepositoryImplProvider;

    private a_2<VehicleRepository> vehicleRepositoryProvider;

    private a_2<VignetteStartViewModel> vignetteStartViewModelProvider;

    private VignetteStartComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.vehicleRepositoryImplProvider =
          VehicleRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vehicleServiceProvider);
      this.vehicleRepositoryProvider =
          VehicleRepositoryBinder.create(vehicleRepositoryImplProvider);
      this.vignetteStartViewModelProvider =
          y40.a_2.a(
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
   * Graph for the successful purchase screen. It only supplies a tab navigator built from the
   * root's account and tab navigators.
   */
  private static final class SuccessfulPurchaseComponentImpl
      implements SuccessfulPurchaseComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final SuccessfulPurchaseComponentImpl successfulPurchaseComponentImpl = this;

    private a_2<VignetteTabNavigator> vignetteTabNavigatorProvider;

    private SuccessfulPurchaseComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.vignetteTabNavigatorProvider =
          y40.a_2.a(
              VignetteTabNavigatorFactory.create(
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.tabNavigatorProvider));
    }

    private SuccessfulPurchaseFragment injectSuccessfulPurchaseFragment(
        SuccessfulPurchaseFragment fragment) {
      SuccessfulPurchaseInjector.setNavigator(fragment, vignetteTabNavigatorProvider.get());
      return fragment;
    }

    @Override
    public void inject(SuccessfulPurchaseFragment fragment) {
      injectSuccessfulPurchaseFragment(fragment);
    }
  }

  /**
   * Graph for the vignette list screen. The presenter is passed through setViewModel on its
   * injector.
   */
  private static final class VignetteListComponentImpl implements VignetteListComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final VignetteListComponentImpl vignetteListComponentImpl = this;

    private a_2<VignetteRepositoryImpl> vignetteRepositoryImplProvider;

    private a_2<VignetteRepository> vignetteRepositoryProvider;

    private a_2<VignetteListPresenter> vignetteListPresenterProvider;

    private VignetteListComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.vignetteRepositoryImplProvider =
          VignetteRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignetteRepositoryProvider =
          VignetteRepositoryBinder.create(vignetteRepositoryImplProvider);
      this.vignetteListPresenterProvider =
          y40.a_2.a(
              VignetteListPresenterFactory.create(
                  vignetteRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private VignetteListFragment injectVignetteListFragment(VignetteListFragment fragment) {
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
   * Graph for the payment screen: a status repository over the coupon and vignette services, and a
   * result view model passed as the presenter.
   */
  private static final class ElsaZaComponentImpl implements ElsaZaComponent {
    private final VignetteComponentImpl vignetteComponentImpl;

    private final ElsaZaComponentImpl elsaZaComponentImpl = this;

    private a_2<VignetteStatusRepositoryImpl> vignetteStatusRepositoryImplProvider;

    private a_2<VignetteStatusRepository> vignetteStatusRepositoryProvider;

    private a_2<PaymentResultViewModel> paymentResultViewModelProvider;

    private ElsaZaComponentImpl(VignetteComponentImpl vignetteComponentImpl) {
      this.vignetteComponentImpl = vignetteComponentImpl;

      initialize();
    }

    private void initialize() {
      this.vignetteStatusRepositoryImplProvider =
          VignetteStatusRepositoryImplFactory.create(
              vignetteComponentImpl.couponValidationServiceProvider,
              vignetteComponentImpl.vignetteServiceProvider);
      this.vignetteStatusRepositoryProvider =
          VignetteStatusRepositoryBinder.create(vignetteStatusRepositoryImplProvider);
      this.paymentResultViewModelProvider =
          y40.a_2.a(
              PaymentResultViewModelFactory.create(
                  vignetteStatusRepositoryProvider,
                  vignetteComponentImpl.accountNavigatorProvider,
                  vignetteComponentImpl.vignetteResourcesProvider));
    }

    private ElsaZaFragment injectElsaZaFragment(
        ElsaZaFragment fragment) {
      // The presenter is set before the configuration. Both are read from providers each time
      // inject runs.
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
