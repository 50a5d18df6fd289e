/*
 * Wires the places feature's object graph. Builder collects four modules, and build creates
 * PlacesComponentImpl, whose initialize links the module factories into providers. The config,
 * image repository, navigators and coupon service are cached with DoubleCheck, while the HTTP
 * client, Moshi, Retrofit, web service and PlaceService stay uncached. getPlacesFeature and
 * getFeatureDependencies return injectors that share this component and fill fragment fields when
 * their callback fires.
 */
package app.places.di;

import app.coupon.service.CouponValidationService;
import app.factory.single.PlacesRepository;
import app.factory.single.PlacesRepositoryImpl;
import app.factory.single.SingleDependencyFactory;
import app.image.ImageRepository;
import app.listener2.ResultListener;
import app.listener2.PlaceDetailsProvider;
import app.map.PlaceListFragment;
import app.map.PlaceListFragmentInjector;
import app.navigation3.AccountNavigator;
import app.navigation3.PlaceItemNavigator;
import app.navigation3.TabNavigator;
import app.places.api.PlaceService;
import app.places.map.PlacesMapViewModel;
import app.places.map.PlacesMapViewModelFactory;
import app.rating.MainActivityInjector;
import app.rating.PlaceDetailsFragment;
import com.obrevik.common.places.PlacesModule;
import com.obrevik.places.network.PlacesWebService;
import okhttp3.OkHttpClient;
import place.details.PlaceDetailsViewModel;
import place.interactors.PlaceListener;
import place.interactors.PlacesRepositoryBinder;
import places.PlaceRepository;
import retrofit2.Retrofit;

public final class DaggerPlacesComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may run in any order and be repeated, and the last value wins. build has no guard, so
   * each call creates a separate component with its own caches.
   */
  public static final class Builder {
    private PlacesConfigHolder placesModule;

    private PlacesServiceFactory utilityModule;

    private PlacesNavigators apiModule;

    private PlacesNetworkModule networkModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException for the first missing module, checked in the order api,
     * network, places, utility, before any provider exists.
     */
    public PlacesComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(apiModule, PlacesNavigators.class);
      dagger.internal.Preconditions.checkBuilderRequirement(networkModule, PlacesNetworkModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(placesModule, PlacesConfigHolder.class);
      dagger.internal.Preconditions.checkBuilderRequirement(utilityModule, PlacesServiceFactory.class);
      return new PlacesComponentImpl(placesModule, utilityModule, apiModule, networkModule);
    }

    public Builder setPlacesModule(PlacesConfigHolder placesModule) {
      // Null is rejected at once with NullPointerException, so a module can only be missing when
      // its setter was never called.
      this.placesModule = dagger.internal.Preconditions.checkNotNull(placesModule);
      return this;
    }

    public Builder setUtilityModule(PlacesServiceFactory utilityModule) {
      this.utilityModule = dagger.internal.Preconditions.checkNotNull(utilityModule);
      return this;
    }

    public Builder setApiModule(PlacesNavigators apiModule) {
      this.apiModule = dagger.internal.Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder setNetworkModule(PlacesNetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * The DoubleCheck-wrapped providers held here are shared by every injector this component hands
   * out, so their cached objects reach every fragment it injects.
   */
  private static final class PlacesComponentImpl implements PlacesComponent {
    private final PlacesNetworkModule networkModule;

    private final PlacesComponentImpl self = this;

    private javax.inject.Provider<PlacesModule.PlacesConfig> placesModuleProvider;

    private javax.inject.Provider<ImageRepository> configProvider;

    private javax.inject.Provider<PlaceItemNavigator> sessionProvider;

    private javax.inject.Provider<TabNavigator> storageProvider;

    private javax.inject.Provider<AccountNavigator> localeProvider;

    private javax.inject.Provider<CouponValidationService> apiConfigProvider;

    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<com.squareup.moshi.Moshi> converterFactoryProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<PlacesWebService> placesWebServiceProvider;

    private javax.inject.Provider<PlaceService> placesRepositoryProvider;

    private PlacesComponentImpl(PlacesConfigHolder placesModuleParam,
        PlacesServiceFactory utilityModuleParam, PlacesNavigators apiModuleParam,
        PlacesNetworkModule networkModuleParam) {
      this.networkModule = networkModuleParam;
      // initialize runs in the constructor so that every provider field is set before an injector
      // can read it.
      initialize(placesModuleParam, utilityModuleParam, apiModuleParam, networkModuleParam);
    }

    private void initialize(final PlacesConfigHolder placesModuleParam,
        final PlacesServiceFactory utilityModuleParam, final PlacesNavigators apiModuleParam,
        final PlacesNetworkModule networkModuleParam) {
      // DoubleCheck.provider memoizes: the first get calls getConfiguration, and later gets,
      // including concurrent first ones, return that same object.
      this.placesModuleProvider = dagger.internal.DoubleCheck.provider(PlacesModuleFactory.create(placesModuleParam));
      this.configProvider = dagger.internal.DoubleCheck.provider(PreferencesFactory.create(utilityModuleParam));
      this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(apiModuleParam));
      this.storageProvider = dagger.internal.DoubleCheck.provider(StorageFactory.create(apiModuleParam));
      // These two stay unwrapped, so each get calls the network module again. They must be
      // assigned before the Retrofit provider that captures them.
      this.okHttpClientProvider = OkHttpClientFactory.create(networkModuleParam);
      this.converterFactoryProvider = ConverterFactoryProvider.create(networkModuleParam);
      // RetrofitFactory stores the provider references it receives, so the client, Moshi and
      // config providers must already be non-null. The web service and repository providers below
      // depend on retrofitProvider in the same way.
      this.retrofitProvider = RetrofitFactory.create(networkModuleParam, okHttpClientProvider, converterFactoryProvider, placesModuleProvider);
      this.placesWebServiceProvider = PlacesWebServiceFactory.create(networkModuleParam, retrofitProvider);
      // Because retrofitProvider is uncached, one get here builds two Retrofit objects: one for
      // the repository call and one inside the web service provider.
      this.placesRepositoryProvider = PlacesRepositoryFactory.create(networkModuleParam, retrofitProvider, placesWebServiceProvider);
      this.localeProvider = dagger.internal.DoubleCheck.provider(LocaleFactory.create(apiModuleParam));
      this.apiConfigProvider = dagger.internal.DoubleCheck.provider(ApiConfigFactory.create(apiModuleParam));
    }

    /**
     * Bypasses the provider fields. getRetrofit runs twice per call, once here and once inside
     * getPlacesWebService.
     */
    private PlaceService getPlacesService() {
      return PlacesRepositoryFactory.providePlacesRepository(networkModule, getRetrofit(), getPlacesWebService());
    }

    private PlacesWebService getPlacesWebService() {
      return PlacesWebServiceFactory.providePlacesWebService(networkModule, getRetrofit());
    }

    /**
     * Only the places config comes from a cached provider. The client and Moshi are requested from
     * the module on every call, and a null from any of them throws NullPointerException.
     */
    private Retrofit getRetrofit() {
      return RetrofitFactory.provideRetrofit(networkModule, OkHttpClientFactory.provideOkHttpClient(networkModule), ConverterFactoryProvider.provideConverterFactory(networkModule), placesModuleProvider.get());
    }

    @Override
    public ResultListener getPlacesFeature() {
      return new ScreenMembersInjector(self);
    }

    @Override
    public PlaceListener getFeatureDependencies() {
      // Each call creates an injector with its own cached view model provider, so fragments
      // injected through different injectors get different PlacesMapViewModels.
      return new FragmentMembersInjector(self);
    }
  }

  /**
   * Injects PlaceDetailsFragment on onResult. It builds a new PlaceDetailsViewModel each time,
   * while the image repository and config come from the component's caches.
   */
  private static final class ScreenMembersInjector implements ResultListener {
    private final PlacesComponentImpl component;

    private final ScreenMembersInjector self = this;

    private ScreenMembersInjector(PlacesComponentImpl component) {
      this.component = component;
    }

    @Override
    public void onResult(PlaceDetailsFragment instance) {
      injectScreen(instance);
    }

    private PlaceDetailsFragment injectScreen(PlaceDetailsFragment instance) {
      MainActivityInjector.injectMapCallback(instance, getPresenter());
      MainActivityInjector.injectNavigator(instance, (ImageRepository) component.configProvider.get());
      MainActivityInjector.injectPlacesListener(instance, (PlacesModule.PlacesConfig) component.placesModuleProvider.get());
      return instance;
    }

    private PlaceDetailsViewModel getPresenter() {
      // Argument order follows the PlaceDetailsViewModel constructor: place details from a new
      // PlaceRepository, then the coupon service, account navigator and tab navigator, the last
      // three cached.
      return new PlaceDetailsViewModel(PlaceDetailsProvider.providePlaceDetails(createRepositoryModule()), (CouponValidationService) component.apiConfigProvider.get(), (AccountNavigator) component.localeProvider.get(), (TabNavigator) component.storageProvider.get());
    }

    private PlaceRepository createRepositoryModule() {
      return new PlaceRepository(component.getPlacesService());
    }
  }

  private static final class FragmentMembersInjector implements PlaceListener {
    private final PlacesComponentImpl component;

    private final FragmentMembersInjector self = this;

    private javax.inject.Provider<PlacesRepositoryImpl> viewModelProvider;

    private javax.inject.Provider<PlacesRepository> viewModelFactoryProvider;

    private javax.inject.Provider<PlacesMapViewModel> eventTrackerProvider;

    private FragmentMembersInjector(PlacesComponentImpl component) {
      this.component = component;
      initialize();
    }

    private void initialize() {
      // placesRepositoryProvider is uncached, so each get through this chain asks the network
      // module for a new PlaceService. The DoubleCheck below keeps one view model per injector.
      this.viewModelProvider = SingleDependencyFactory.create(component.placesRepositoryProvider);
      this.viewModelFactoryProvider = PlacesRepositoryBinder.bind(viewModelProvider);
      // viewModelFactoryProvider must be assigned before this line, otherwise the factory would
      // capture null.
      this.eventTrackerProvider = dagger.internal.DoubleCheck.provider(PlacesMapViewModelFactory.create(component.placesModuleProvider, component.sessionProvider, component.storageProvider, viewModelFactoryProvider));
    }

    @Override
    public void onPlace(PlaceListFragment instance) {
      injectFragment(instance);
    }

    private PlaceListFragment injectFragment(PlaceListFragment instance) {
      PlaceListFragmentInjector.setConfiguration(instance, (PlacesModule.PlacesConfig) component.placesModuleProvider.get());
      PlaceListFragmentInjector.setMediaService(instance, (ImageRepository) component.configProvider.get());
      // Every fragment injected through this injector receives the same PlacesMapViewModel,
      // because eventTrackerProvider caches its first result.
      PlaceListFragmentInjector.setPresenter(instance, (PlacesMapViewModel) eventTrackerProvider.get());
      return instance;
    }
  }
}
