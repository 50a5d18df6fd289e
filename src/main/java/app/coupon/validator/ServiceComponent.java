/*
 * Wires the coupon validator's object graph. The Builder collects a
 * CouponValidatorNavigationDependencies and a CouponValidatorNetworkModule, and build() returns a
 * CoreComponent that creates the network provider chain (client, Moshi, Retrofit, web service,
 * CouponApi) plus three cached providers read from the dependencies. CoreComponent creates a new
 * injector of one of three kinds on each call. Each injector reads the parent's provider fields to
 * build one presenter or view model and hands it to a fragment. Apart from those cached values,
 * the network providers call the module again on every request.
 */
package app.coupon.validator;

import app.coupon.paging.DependencyInjector;
import app.coupon.paging.VoucherStatsFragment;
import app.coupon.reader.CodeReaderFragment;
import app.coupon.reader.ListenerBinder;
import app.coupon.service.CouponValidationService;
import app.coupon7.CouponValidator;
import app.coupon7.CouponValidatorImpl;
import app.coupon7.CouponValidatorImplFactory;
import app.navigation3.AccountNavigator;
import app.navigation3.CouponCodesNavigator;
import javax.inject.Provider;
import com.obrevik.couponvalidator.network.CouponValidatorWebService;
import coupon.CouponDataSource;
import coupon.CouponRepository;
import coupon.RepositoryProviderFactory;
import coupon.data.CouponApi;
import coupon.usage.CouponUsageDataSource;
import coupon.usage.CouponUsageRepository;
import coupon.usage.CouponUsageRepositoryFactory;
import coupon.validator.presentation.CouponValidatorPresenter;
import coupon.validator.presentation.HandlerFactory;
import dashboard.edit.domain.CouponDataSourceProviderFactory;
import dashboard.edit.domain.ResultListener;
import di.session.SessionFactory;
import di.session.VoucherListPresenter;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import providers.CouponValidatorProviderFactory;
import providers.EventListener;
import retrofit2.Retrofit;
import voucher.list.PresenterBinder;
import voucher.list.VoucherListFragment;
import voucher2.VoucherViewModel;
import voucher2.VoucherViewModelFactory;
import voucherstats.CouponUsageDataSourceFactory;
import payment3.CouponValidatorAnalytics;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ServiceComponent {
  /**
   * Each call returns a new Builder with neither field set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CouponValidatorNavigationDependencies coreComponent;

    private CouponValidatorNetworkModule serviceModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder ignoreModule(CouponValidatorConfigurationHolder couponValidatorModule) {
      // The argument is only checked for null and then dropped, so passing one has no effect
      // beyond a possible NullPointerException.
      Preconditions.checkNotNull(couponValidatorModule);
      return this;
    }

    public Builder setCoreComponent(CouponValidatorNavigationDependencies coreComponent) {
      // Null is rejected at once with NullPointerException; a second call replaces the earlier
      // value.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setServiceModule(CouponValidatorNetworkModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class, so both
     * setters must run first. Each build() makes a separate CoreComponent with its own providers
     * and caches.
     */
    public CouponValidatorDependencies build() {
      Preconditions.checkBuilderRequirement(coreComponent, CouponValidatorNavigationDependencies.class);
      Preconditions.checkBuilderRequirement(serviceModule, CouponValidatorNetworkModule.class);
      return new CoreComponent(coreComponent, serviceModule);
    }
  }

  /**
   * Injector returned by getAnalytics(). It builds a VoucherViewModel from a
   * CouponUsageDataSource, which sits on a CouponUsageRepository over the parent's CouponApi
   * provider, together with the parent's cached CouponCodesNavigator, and hands that model to
   * DependencyInjector.setViewModel with the fragment.
   */
  private static final class FragmentInjector implements CouponValidatorAnalytics {
    private final CoreComponent parent;

    private final FragmentInjector self = this;

    private Provider<CouponUsageRepository> stateProvider;

    private Provider<CouponUsageDataSource> presenterProvider;

    private Provider<VoucherViewModel> membersInjectorProvider;

    /**
     * initialize() reads the parent's provider fields, so the parent must already be initialized;
     * CoreComponent's constructor does that before any injector can exist.
     */
    private FragmentInjector(CoreComponent parent) {
      this.parent = parent;

      initialize();
    }

    private void initialize() {
      this.stateProvider = CouponUsageRepositoryFactory.create(parent.couponRepositoryProvider);
      this.presenterProvider = CouponUsageDataSourceFactory.create(stateProvider);
      // DoubleCheck keeps the first VoucherViewModel per injector. Two fragments injected through
      // the same FragmentInjector share one instance, while a second getAnalytics() call yields a
      // new injector and a new view model.
      this.membersInjectorProvider = DoubleCheck.provider(VoucherViewModelFactory.create(presenterProvider, parent.apiClientProvider));
    }

    @Override
    public void inject(VoucherStatsFragment voucherStatsFragment) {
      injectFragment(voucherStatsFragment);
    }

    private VoucherStatsFragment injectFragment(VoucherStatsFragment instance) {
      DependencyInjector.setViewModel(instance,membersInjectorProvider.get()
      );
      return instance;
    }
  }

  /**
   * Injector returned by getSettings(). It builds a CouponValidatorPresenter from a
   * CouponValidator over a CouponValidatorImpl over the parent's CouponApi provider, plus the
   * cached CouponCodesNavigator, and passes it to ListenerBinder.setListener with the fragment.
   */
  private static final class ActivityInjector implements EventListener {
    private final CoreComponent parent;

    private final ActivityInjector self = this;

    private Provider<CouponValidatorImpl> stateProvider;

    private Provider<CouponValidator> repositoryProvider;

    private Provider<CouponValidatorPresenter> membersInjectorProvider;

    private ActivityInjector(CoreComponent parent) {
      this.parent = parent;

      initialize();
    }

    private void initialize() {
      this.stateProvider = CouponValidatorImplFactory.create(parent.couponRepositoryProvider);
      this.repositoryProvider = CouponValidatorProviderFactory.create(stateProvider);
      // As in FragmentInjector, the presenter is cached per injector, so each getSettings() result
      // owns exactly one presenter.
      this.membersInjectorProvider = DoubleCheck.provider(HandlerFactory.create(repositoryProvider, parent.apiClientProvider));
    }

    @Override
    public void onEvent(CodeReaderFragment codeReaderFragment) {
      injectActivity(codeReaderFragment);
    }

    private CodeReaderFragment injectActivity(CodeReaderFragment instance) {
      ListenerBinder.setListener(instance,membersInjectorProvider.get()
      );
      return instance;
    }
  }

  /**
   * Injector returned by getRepository(). It builds a VoucherListPresenter from the parent's
   * CouponApi and CouponValidationService providers, together with the cached CouponCodesNavigator
   * and AccountNavigator, and passes it to PresenterBinder.setPresenter.
   */
  private static final class ViewModelInjector implements ResultListener {
    private final CoreComponent parent;

    private final ViewModelInjector self = this;

    private Provider<CouponRepository> stateProvider;

    private Provider<CouponDataSource> repositoryProvider;

    private Provider<VoucherListPresenter> membersInjectorProvider;

    private ViewModelInjector(CoreComponent parent) {
      this.parent = parent;

      initialize();
    }

    private void initialize() {
      this.stateProvider = RepositoryProviderFactory.create(parent.couponRepositoryProvider, parent.storageProvider);
      this.repositoryProvider = CouponDataSourceProviderFactory.create(stateProvider);
      // Of the three injectors only this one also uses storageProvider and settingsProvider; its
      // presenter is cached per injector.
      this.membersInjectorProvider = DoubleCheck.provider(SessionFactory.create(repositoryProvider, parent.apiClientProvider, parent.settingsProvider));
    }

    @Override
    public void onResult(VoucherListFragment voucherListFragment) {
      injectViewModel(voucherListFragment);
    }

    private VoucherListFragment injectViewModel(VoucherListFragment instance) {
      PresenterBinder.setPresenter(instance, membersInjectorProvider.get()
      );
      return instance;
    }
  }

  /**
   * Holds the provider graph for one build(). The injectors read its private fields directly,
   * which the enclosing class allows.
   */
  private static final class CoreComponent implements CouponValidatorDependencies {
    private final CoreComponent self = this;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> baseUrlProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<CouponValidatorWebService> couponServiceProvider;

    /**
     * Uncached: every get() runs the module's createRemoteSource again, along with the Retrofit
     * and web service lookups beneath it.
     */
    private Provider<CouponApi> couponRepositoryProvider;

    private Provider<CouponValidationService> storageProvider;

    /**
     * Cached through DoubleCheck, so every injector from this component receives the same
     * CouponCodesNavigator.
     */
    private Provider<CouponCodesNavigator> apiClientProvider;

    private Provider<AccountNavigator> settingsProvider;

    private CoreComponent(
        CouponValidatorNavigationDependencies coreComponent, CouponValidatorNetworkModule serviceModule) {

      initialize(coreComponent, serviceModule);
    }

    /**
     * Providers must be built in dependency order: client and Moshi before Retrofit, Retrofit
     * before the service, and both before the coupon API. Reordering would pass null providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final CouponValidatorNavigationDependencies coreComponent,
        final CouponValidatorNetworkModule serviceModule) {
      this.okHttpClientProvider = OkHttpClientFactory.create(serviceModule);
      this.baseUrlProvider = BaseUrlFactory.create(serviceModule);
      this.retrofitProvider = RetrofitFactory.create(serviceModule, okHttpClientProvider, baseUrlProvider);
      this.couponServiceProvider = CouponServiceFactory.create(serviceModule, retrofitProvider);
      this.couponRepositoryProvider = CouponRepositoryFactory.create(serviceModule, retrofitProvider, couponServiceProvider);
      // Only the three providers that read from the dependencies are wrapped in DoubleCheck; each
      // asks the dependencies once, on first use.
      this.storageProvider = DoubleCheck.provider(StorageFactory.create(coreComponent));
      this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(coreComponent));
      this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(coreComponent));
    }

    @Override
    public EventListener getSettings() {
      return new ActivityInjector(self);
    }

    @Override
    public CouponValidatorAnalytics getAnalytics() {
      return new FragmentInjector(self);
    }

    @Override
    public ResultListener getRepository() {
      return new ViewModelInjector(self);
    }
  }
}
