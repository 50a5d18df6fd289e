/*
 * Wires the report feature by hand: a builder collects four module objects, ReportComponentImpl
 * turns them into providers, and three child components inject report list, report details and
 * reporting fragments from those providers. The network chain of OkHttpClient, Moshi, Retrofit,
 * web service and ReportApi is unscoped and rebuilt on every request, while the navigators, coupon
 * validation service, module configuration and image repository are wrapped in DoubleCheck and
 * created at most once per component. Callers must set all four modules and call build before
 * obtaining child components; each child factory call returns a new child with its own caches.
 */
package hw;

import com.obrevik.report.ReportModule;
import com.obrevik.report.network.ReportWebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import report.ReportApi;

import app.coupon.service.CouponValidationService;

import app.navigation3.AccountNavigator;
import app.navigation3.ReportNavigator;
import app.navigation3.TabNavigator;

import app.image.ImageRepository;

import app.reporting.di.ReportingCallback;
import app.reporting.di.ReportingModule;

import app.interactor.InteractorListener;
import app.interactor.InteractorAdapter;

import app.interactors.InteractorProvider;
import app.interactors.ResultListener;

import app.report.ReportPresenter;

import report2.ReportRepository;
import report2.ReportRepositoryImpl;

import app.report.details.ReportDetailsRepository;
import app.report.details.ReportDetailsRepositoryImpl;

import app.report.list.ReportDataRepository;
import app.report.list.ReportDataRepositoryImpl;

import app.report.ui.ReportDetailsFragment;

import app.map.cluster2.ReportListFragment;

import app.report.viewmodel.ReportListViewModel;

import report.finish.ReportingFinishFragment;
import report.finish.ReportingFragment;

import reporting.ReportFinishNavigator;
import reporting.ReportingPresenter;

import retrofit2.Retrofit;

public final class ReportModuleComponent {

  public static ReportComponentBuilder newBuilder() {
    return new ReportComponentBuilder();
  }

  /**
   * Collects the four modules; each setter rejects null immediately and returns the builder so
   * calls can be chained in any order.
   */
  public static final class ReportComponentBuilder {
    private ReportNavigationHolder appModule;

    private ReportNetworkModule coreModule;

    private ReportConfigHolder networkModule;

    private ReportNetworkProvider reportModule;

    private ReportComponentBuilder() {
    }

    /**
     * Each requirement check throws if its setter was never called, so a component is only created
     * with all four modules present.
     */
    public ReportComponent build() {
      Preconditions.checkBuilderRequirement(appModule, ReportNavigationHolder.class);
      Preconditions.checkBuilderRequirement(coreModule, ReportNetworkModule.class);
      Preconditions.checkBuilderRequirement(networkModule, ReportConfigHolder.class);
      Preconditions.checkBuilderRequirement(reportModule, ReportNetworkProvider.class);
      ReportComponent result = new ReportComponentImpl(appModule, coreModule, networkModule, reportModule);
      return result;
    }

    public ReportComponentBuilder reportModule(ReportNetworkProvider reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public ReportComponentBuilder networkModule(ReportConfigHolder networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public ReportComponentBuilder appModule(ReportNavigationHolder appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ReportComponentBuilder coreModule(ReportNetworkModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }
  }

  /**
   * Holds the parent-level providers; the child components read them directly or through the
   * static accessors below.
   */
  private static final class ReportComponentImpl implements ReportComponent {
    private final ReportComponentImpl self = this;

    /**
     * Kept as a field because the private provide methods rebuild the network chain from it
     * without going through the providers.
     */
    private final ReportNetworkModule coreModule;

    private Provider<Moshi> moshiProvider;

    private Provider<ReportModule.ReportModuleConfiguration> reportModuleConfigurationProvider;

    private Provider<ImageRepository> imageRepositoryProvider;

    private Provider<ReportNavigator> reportNavigatorProvider;

    private Provider<ReportWebService> reportWebServiceProvider;

    private Provider<ReportApi> reportApiProvider;

    private Provider<AccountNavigator> accountNavigatorProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<CouponValidationService> couponValidationServiceProvider;

    private Provider<TabNavigator> tabNavigatorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private ReportComponentImpl(ReportNavigationHolder appModuleParam,
        ReportNetworkModule coreModuleParam, ReportConfigHolder networkModuleParam,
        ReportNetworkProvider reportModuleParam) {

      this.coreModule = coreModuleParam;
      initialize(appModuleParam, coreModuleParam, networkModuleParam, reportModuleParam);

    }

    /**
     * Static accessors return the raw provider fields, so callers must cast get() results to the
     * expected type; a mismatched cast fails only when get() runs.
     */
    static Provider getReportConfigBinding(ReportComponentImpl impl) {
      return impl.accountNavigatorProvider;
    }

    /**
     * Unlike the other accessors this returns a built ReportApi, not a provider, so every call
     * runs the whole network chain again through coreModule.
     */
    static ReportApi getReportServiceBinding(ReportComponentImpl impl) {
      return impl.provideReportRepository();
    }

    static Provider getReportPreviewBinding(ReportComponentImpl impl) {
      return impl.imageRepositoryProvider;
    }

    static Provider getReportNavigatorBinding(ReportComponentImpl impl) {
      return impl.reportNavigatorProvider;
    }

    static Provider getReportNetworkBinding(ReportComponentImpl impl) {
      return impl.reportApiProvider;
    }

    static Provider getReportClientBinding(ReportComponentImpl impl) {
      return impl.couponValidationServiceProvider;
    }

    static Provider getReportModuleBinding(ReportComponentImpl impl) {
      return impl.reportModuleConfigurationProvider;
    }

    static Provider getReportMetricsBinding(ReportComponentImpl impl) {
      return impl.tabNavigatorProvider;
    }

    /**
     * Assignment order matters: each create call captures the current value of the provider fields
     * it is given, so a dependency assigned later would be captured as null and fail on first
     * get().
     */
    private void initialize(final ReportNavigationHolder appModuleParam,
        final ReportNetworkModule coreModuleParam, final ReportConfigHolder networkModuleParam,
        final ReportNetworkProvider reportModuleParam) {
      // These five providers are not wrapped in DoubleCheck, so each get() calls back into the
      // network module again.
      this.okHttpClientProvider = ReportRetrofitClientFactory.create(coreModuleParam);
      this.moshiProvider = ReportNetworkFactory.create(coreModuleParam);
      this.retrofitProvider = RetrofitFactory.create(coreModuleParam, okHttpClientProvider, moshiProvider);
      this.reportWebServiceProvider = ReportWebServiceFactory.create(coreModuleParam, retrofitProvider);
      // One reportApiProvider.get() calls retrofitProvider.get() directly and again through
      // reportWebServiceProvider, so it builds two Retrofit instances.
      this.reportApiProvider = ReportRepositoryProviderFactory.create(coreModuleParam, retrofitProvider, reportWebServiceProvider);
      // DoubleCheck makes each of these compute its value on first get() and return that same
      // instance afterwards for this component.
      this.couponValidationServiceProvider = DoubleCheck.provider(ReportClientFactory.create(appModuleParam));
      this.reportNavigatorProvider = DoubleCheck.provider(ReportRepositoryFactory.create(appModuleParam));
      this.accountNavigatorProvider = DoubleCheck.provider(ReportConfigFactory.create(appModuleParam));
      this.reportModuleConfigurationProvider = DoubleCheck.provider(ReportModuleFactory.create(networkModuleParam));
      this.imageRepositoryProvider = DoubleCheck.provider(PresenterFactory.create(reportModuleParam));
      this.tabNavigatorProvider = DoubleCheck.provider(ReportMetricsFactory.create(appModuleParam));
    }

    /**
     * Each call builds a new child, so the child's cached view model is shared only among
     * fragments injected through that same child.
     */
    @Override
    public ResultListener resultListener() {
      return new ReportListComponent(self);
    }

    /**
     * Also a new child per call; this child keeps no cached state.
     */
    @Override
    public InteractorListener interactorListener() {
      return new ReportDetailComponent(self);
    }

    @Override
    public ReportingCallback reportingCallback() {
      return new ReportPresenterComponent(self);
    }

    /**
     * Builds the ReportApi without the providers: provideRetrofit runs once here and once inside
     * provideReportWebService, giving two Retrofit builds per call.
     */
    private ReportApi provideReportRepository() {
      return ReportRepositoryProviderFactory.provideReportRepository(coreModule, provideRetrofit(), provideReportWebService());
    }

    private ReportWebService provideReportWebService() {
      return ReportWebServiceFactory.provideReportWebService(coreModule, provideRetrofit());
    }

    /**
     * Client and Moshi are fetched directly from coreModule through the factories' static methods,
     * bypassing the provider fields.
     */
    private Retrofit provideRetrofit() {
      return RetrofitFactory.provideRetrofit(coreModule, ReportRetrofitClientFactory.provideHttpClient(coreModule), ReportNetworkFactory.provideMoshi(coreModule));
    }
  }

  /**
   * Injects ReportListFragment; it owns a view model cache but reads the API, coupon service and
   * navigators from the parent.
   */
  private static final class ReportListComponent implements ResultListener {
    private final ReportListComponent self = this;

    private final ReportComponentImpl reportComponent;

    private Provider<ReportDataRepository> reportDataRepositoryProvider;

    private Provider<ReportDataRepositoryImpl> reportDataRepositoryImplProvider;

    private Provider<ReportRepository> reportRepositoryProvider;

    private Provider<ReportRepositoryImpl> reportRepositoryImplProvider;

    private Provider<ReportListViewModel> reportListViewModelProvider;

    private ReportListComponent(ReportComponentImpl reportComponentParam) {

      this.reportComponent = reportComponentParam;
      initialize();

    }

    /**
     * The repository lambdas are unscoped, but they run only when the DoubleCheck view model
     * provider builds its single instance.
     */
    private void initialize() {
      // Both implementations take the same ReportApi and coupon service arguments in the same
      // order; each makes a separate get() call on the unscoped parent API provider.
      this.reportDataRepositoryImplProvider = () -> new ReportDataRepositoryImpl(reportComponent.reportApiProvider.get(), reportComponent.couponValidationServiceProvider.get());
      this.reportDataRepositoryProvider = () -> InteractorProvider.toInteractor(reportDataRepositoryImplProvider.get());
      this.reportRepositoryImplProvider = () -> new ReportRepositoryImpl(reportComponent.reportApiProvider.get(), reportComponent.couponValidationServiceProvider.get());
      // The implementation is adapted to ReportRepository by
      // ReportingModule.provideReportingInteractor before reaching the view model.
      this.reportRepositoryProvider = () -> ReportingModule.provideReportingInteractor(reportRepositoryImplProvider.get());
      this.reportListViewModelProvider = DoubleCheck.provider(() -> new ReportListViewModel(reportDataRepositoryProvider.get(), reportRepositoryProvider.get(), reportComponent.reportNavigatorProvider.get(), reportComponent.accountNavigatorProvider.get()));
    }

    @Override
    public void onResult(ReportListFragment instance) {
      injectReportListFragment(instance);
    }

    /**
     * Sets presenter before configuration; both come from cached providers, so repeated injections
     * through this child get the same objects.
     */
    private ReportListFragment injectReportListFragment(ReportListFragment instance) {
      instance.presenter = reportListViewModelProvider.get();
      instance.configuration = reportComponent.reportModuleConfigurationProvider.get();
      return instance;
    }
  }

  /**
   * Injects ReportDetailsFragment with no cache of its own: every injection builds a new presenter
   * and repository and runs the network chain again.
   */
  private static final class ReportDetailComponent implements InteractorListener {
    private final ReportDetailComponent self = this;

    private final ReportComponentImpl reportComponent;

    private ReportDetailComponent(ReportComponentImpl reportComponentParam) {

      this.reportComponent = reportComponentParam;
    }

    @Override
    public void onResult(ReportDetailsFragment instance) {
      injectReportDetailsFragment(instance);
    }

    private ReportDetailsFragment injectReportDetailsFragment(ReportDetailsFragment instance) {
      instance.presenter = newReportPresenter();
      instance.configuration = reportComponent.reportModuleConfigurationProvider.get();
      // The configuration and image repository come from parent DoubleCheck providers, so all
      // detail fragments from one component share them.
      instance.mediaService = reportComponent.imageRepositoryProvider.get();
      return instance;
    }

    /**
     * Wraps the details implementation into the ReportDetailsRepository type with
     * InteractorAdapter.asInteractor.
     */
    private ReportDetailsRepository provideReportRepository() {
      return InteractorAdapter.asInteractor(newReportDataRepositoryImpl());
    }

    private ReportDetailsRepositoryImpl newReportDataRepositoryImpl() {
      return new ReportDetailsRepositoryImpl(ReportComponentImpl.getReportServiceBinding(reportComponent));
    }

    private ReportPresenter newReportPresenter() {
      return new ReportPresenter(provideReportRepository());
    }
  }

  /**
   * Injects the two reporting fragments, reaching the parent only through its static binding
   * accessors and casting each raw result.
   */
  private static final class ReportPresenterComponent implements ReportingCallback {
    private final ReportPresenterComponent self = this;

    private final ReportComponentImpl reportComponent;

    private Provider<ReportRepository> reportRepositoryProvider;

    private Provider<ReportRepositoryImpl> reportRepositoryImplProvider;

    private Provider<ReportingPresenter> reportingPresenterProvider;

    private Provider<ReportFinishNavigator> reportNavigatorProvider;

    private ReportPresenterComponent(ReportComponentImpl reportComponentParam) {

      this.reportComponent = reportComponentParam;
      initialize();

    }

    private void initialize() {
      // Casts are needed because the accessors return raw providers; ReportApi and coupon service
      // are fetched in constructor order.
      this.reportRepositoryImplProvider = () -> new ReportRepositoryImpl((ReportApi) ReportComponentImpl.getReportNetworkBinding(reportComponent).get(), (CouponValidationService) ReportComponentImpl.getReportClientBinding(reportComponent).get());
      this.reportRepositoryProvider = () -> ReportingModule.provideReportingInteractor(reportRepositoryImplProvider.get());
      // Cached per child, so ReportingFragment instances injected through one child share a single
      // presenter.
      this.reportingPresenterProvider = DoubleCheck.provider(() -> new ReportingPresenter(reportRepositoryProvider.get(), (ReportNavigator) ReportComponentImpl.getReportNavigatorBinding(reportComponent).get(), (AccountNavigator) ReportComponentImpl.getReportConfigBinding(reportComponent).get()));
      // The finish navigator wraps the parent's cached TabNavigator and is itself built once per
      // child.
      this.reportNavigatorProvider = DoubleCheck.provider(() -> new ReportFinishNavigator((TabNavigator) ReportComponentImpl.getReportMetricsBinding(reportComponent).get()));
    }

    @Override
    public void onReportSent(ReportingFinishFragment instance) {
      injectReportActivity(instance);
    }

    @Override
    public void onReportError(ReportingFragment instance) {
      injectReportFragment(instance);
    }

    /**
     * ReportingFinishFragment receives only the finish navigator as its presenter; no
     * configuration is set.
     */
    private ReportingFinishFragment injectReportActivity(ReportingFinishFragment instance) {
      instance.presenter = reportNavigatorProvider.get();
      return instance;
    }

    private ReportingFragment injectReportFragment(ReportingFragment instance) {
      instance.presenter = reportingPresenterProvider.get();
      // The raw provider result is cast to the module configuration type; the parent caches it, so
      // every fragment gets the same object.
      instance.configuration = ((ReportModule.ReportModuleConfiguration) ReportComponentImpl.getReportModuleBinding(reportComponent).get());
      return instance;
    }
  }
}
