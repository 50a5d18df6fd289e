/*
 * Wires the banner feature's objects by hand. A builder collects four modules. The root
 * implementation caches five navigators, the banner configuration and the image repository in
 * DoubleCheck providers. Each subcomponent from getDependencies builds a ViewBannerProvider on
 * demand. The network chain is never cached: OkHttpClient and Moshi go into Retrofit, Retrofit
 * goes into the web service, and both go into the BannerSource. So each ViewBannerProvider gets
 * new network objects but shares the cached ones. All four modules must be set before build.
 */
package app.banner;

import banner2.BannerRepository;
import app.navigation5.Navigable;
import banner3.BannerViewModel;
import app.banner2.BannerSource;
import app.banner4.BannerViewFactory;
import app.banner4.ViewBannerProvider;
import com.obrevik.banner.BannerModule;
import com.obrevik.banner.network.BannerWebService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.image.ImageRepository;
import javax.inject.Provider;
import app.navigation3.ArticleNavigator;
import app.navigation3.CouponNavigator;
import app.navigation3.PlaceItemNavigator;
import app.navigation3.TabNavigator;
import retrofit2.Retrofit;
import app.ui.Navigator;

public final class BannerComponent {
  public static BannerComponent.BannerComponentBuilder newBuilder() {
    return new BannerComponent.BannerComponentBuilder();
  }

  /**
   * Each setter throws NullPointerException on null and returns the builder for chaining. Calling
   * a setter again replaces the earlier module.
   */
  public static final class BannerComponentBuilder {
    private NavigationDependencies dataModule;

    private BannerConfigHolder bannerModuleSource;

    private BannerNetworkModule networkModule;

    private BannerFeatureModule authModule;

    private BannerComponentBuilder() {
    }

    public BannerComponent.BannerComponentBuilder setDataModule(NavigationDependencies dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public BannerComponent.BannerComponentBuilder setBannerModuleSource(
        BannerConfigHolder bannerModuleSource) {
      this.bannerModuleSource = Preconditions.checkNotNull(bannerModuleSource);
      return this;
    }

    public BannerComponent.BannerComponentBuilder setNetworkModule(BannerNetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public BannerComponent.BannerComponentBuilder setAuthModule(BannerFeatureModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    /**
     * Checks the modules in this order and throws IllegalStateException naming the first unset
     * class. For example, a builder missing only BannerFeatureModule fails on the fourth check.
     */
    public BannerDependencies build() {
      Preconditions.checkBuilderRequirement(dataModule, NavigationDependencies.class);
      Preconditions.checkBuilderRequirement(bannerModuleSource, BannerConfigHolder.class);
      Preconditions.checkBuilderRequirement(networkModule, BannerNetworkModule.class);
      Preconditions.checkBuilderRequirement(authModule, BannerFeatureModule.class);
      return new BannerComponent.BannerComponentImpl(dataModule, bannerModuleSource, networkModule, authModule);
    }
  }

  /**
   * Only networkModule is kept as a field, because the network getters rebuild their objects from
   * it on every call. The other three modules are read only inside initialize.
   */
  private static final class BannerComponentImpl implements BannerDependencies {
    private final BannerNetworkModule networkModule;

    /**
     * Self reference handed to each subcomponent, so that all of them read this one instance's
     * cached providers and network getters.
     */
    private final BannerComponent.BannerComponentImpl bannerComponentImpl = this;

    private Provider<TabNavigator> getLanlaToNavigatorProvider;

    private Provider<ArticleNavigator> getArticleNavigatorProvider;

    private Provider<CouponNavigator> getCouponNavigatorProvider;

    private Provider<PlaceItemNavigator> getPlacesNavigatorProvider;

    private Provider<Navigator> getRouterProvider;

    private Provider<BannerModule.Configuration> bannerModuleProvider;

    private Provider<ImageRepository> bannerHandlerProvider;

    private BannerComponentImpl(NavigationDependencies dataModule,
        BannerConfigHolder bannerModuleSource, BannerNetworkModule networkModule,
        BannerFeatureModule authModule) {
      this.networkModule = networkModule;
      initialize(dataModule, bannerModuleSource, networkModule, authModule);
    }

    /**
     * One call builds two Retrofit instances. One is passed directly here and one is built inside
     * getBannerWebService, each from fresh getOkHttpClient and provideMoshi calls.
     */
    private BannerSource getBannerSource() {
      return BannerRepositoryFactory.provideBannerRepository(networkModule, getBannerRetrofit(), getBannerWebService());
    }

    private BannerWebService getBannerWebService() {
      return BannerWebServiceFactory.provideBannerWebService(networkModule, getBannerRetrofit());
    }

    /**
     * The OkHttpClient comes from BannerConverterFactory and the Moshi from BannerClientFactory.
     * They are passed in the order provideRetrofit(converter, client) expects.
     */
    private Retrofit getBannerRetrofit() {
      return BannerRetrofitFactory.provideBannerRetrofit(networkModule, BannerConverterFactory.provideBannerConverter(networkModule), BannerClientFactory.provideBannerClient(networkModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NavigationDependencies dataModule,
        final BannerConfigHolder bannerModuleSource, final BannerNetworkModule networkModule,
        final BannerFeatureModule authModule) {
      // Each DoubleCheck wrapper asks its module once, on the first get, and then returns that
      // same instance. Every subcomponent and every ViewBannerProvider therefore share these
      // objects. This field holds the TabNavigator that BannerSessionFactory reads from
      // getTabNavigator.
      this.getLanlaToNavigatorProvider = DoubleCheck.provider(BannerSessionFactory.create(dataModule));
      this.getArticleNavigatorProvider = DoubleCheck.provider(BannerConfigFactory.create(dataModule));
      this.getCouponNavigatorProvider = DoubleCheck.provider(BannerSettingsFactory.create(dataModule));
      this.getPlacesNavigatorProvider = DoubleCheck.provider(BannerPrefsFactory.create(dataModule));
      this.getRouterProvider = DoubleCheck.provider(BannerStoreFactory.create(dataModule));
      // The configuration is read once and reused by both the view model and the view factory.
      this.bannerModuleProvider = DoubleCheck.provider(BannerModuleFactory.create(bannerModuleSource));
      // The ImageRepository comes from BannerFeatureModule.createBannerFeature and is passed only
      // to BannerViewFactory.
      this.bannerHandlerProvider = DoubleCheck.provider(BannerHandlerFactory.create(authModule));
    }

    /**
     * Returns a new subcomponent on every call. A subcomponent holds only the parent reference, so
     * all of them share the parent's cached providers.
     */
    @Override
    public Navigable getDependencies() {
      return new BannerComponent.BannerSubcomponentImpl(bannerComponentImpl);
    }
  }

  private static final class BannerSubcomponentImpl implements Navigable {
    private final BannerComponent.BannerComponentImpl bannerComponentImpl;

    private final BannerComponent.BannerSubcomponentImpl bannerSubcomponentImpl = this;

    private BannerSubcomponentImpl(BannerComponent.BannerComponentImpl bannerComponentImpl) {
      this.bannerComponentImpl = bannerComponentImpl;
    }

    /**
     * Builds the chain fresh on each call: a new BannerSource, BannerRepository, BannerViewModel
     * and BannerViewFactory. The navigators, configuration and image repository come from the
     * parent's cache.
     */
    @Override
    public ViewBannerProvider getNavigator() {
      return new ViewBannerProvider(getBannerViewFactory());
    }

    private BannerRepository getBannerScreen() {
      return getBannerRouter();
    }

    /**
     * getBannerScreen only forwards here. Each call wraps a newly built BannerSource in a new
     * BannerRepository.
     */
    private BannerRepository getBannerRouter() {
      return new BannerRepository(bannerComponentImpl.getBannerSource());
    }

    /**
     * Arguments go in this order: repository, configuration, then the tab, article, coupon, places
     * and router navigators. Every argument except the repository is a cached instance.
     */
    private BannerViewModel getBannerPresenter() {
      return new BannerViewModel(getBannerScreen(), bannerComponentImpl.bannerModuleProvider.get(),bannerComponentImpl.getLanlaToNavigatorProvider.get(),bannerComponentImpl.getArticleNavigatorProvider.get(),bannerComponentImpl.getCouponNavigatorProvider.get(),bannerComponentImpl.getPlacesNavigatorProvider.get(),bannerComponentImpl.getRouterProvider.get());
    }

    /**
     * The view factory gets a new view model but the same cached configuration object that view
     * model received.
     */
    private BannerViewFactory getBannerViewFactory() {
      return new BannerViewFactory(getBannerPresenter(), bannerComponentImpl.bannerModuleProvider.get(), bannerComponentImpl.bannerHandlerProvider.get());
    }
  }
}
