/*
 * Builds the object graph for MainActivity and injects it. The builder collects an
 * application-context holder and a dynamic-menu network module, and build() passes both to
 * ActivityComponentImpl, whose initialize() assigns every Provider field, feeding earlier
 * providers into later factories. Most providers are wrapped in DoubleCheck, so each yields one
 * shared object per component. createActivityInjector() returns a subcomponent whose inject()
 * reads cached objects from the parent's fields and rebuilds the dynamic-menu repository chain and
 * presenters through the parent's private create methods. Calls go in this order: builder setters,
 * build(), createActivityInjector(), then inject().
 */
package app.inject2;

import android.content.Context;

import app.di.ActivityModule;
import app.di.ApplicationContextHolder;
import app.di.AnalyticsFactory;
import app.di.AuthFactory;
import app.di.BackoffFactory;
import app.di.CacheFactory;
import app.di.ConfigFactory;
import app.di.ContextFactory;
import app.di.CookieClientFactory;
import app.di.CookieManagerFactory;
import app.di.CouponCodesModule;
import app.di.CouponSessionModule;
import app.di.DispatchFactory;
import app.di.DynamicMenuConfigProvider;
import app.di.DynamicMenuCoordinator;
import app.di.FilterFactory;
import app.di.GatewayFactory;
import app.di.HandlerFactory;
import app.di.HttpClientFactory;
import app.di.IndexFactory;
import app.di.InterceptorFactory;
import app.di.JournalFactory;
import app.di.KeyStoreFactory;
import app.di.LocaleFactory;
import app.di.LoggerFactory;
import app.di.MapFactory;
import app.di.MapperFactory;
import app.di.MetricsFactory;
import app.di.NetworkModule;
import app.di.NotifierFactory;
import app.di.OAuthFactory;
import app.di.PolicyFactory;
import app.di.ProxyClientFactory;
import app.di.QueueFactory;
import app.di.ResourceFactory;
import app.di.RouterFactory;
import app.di.RouterNavigators;
import app.di.SchedulerFactory;
import app.di.SessionClientFactory;
import app.di.SettingsFactory;
import app.di.SorterFactory;
import app.di.StoreFactory;
import app.di.TrackerFactory;
import app.di.TransportFactory;
import app.di.UploaderFactory;
import app.di.ValidatorFactory;
import app.di.WriterFactory;
import app.di.XmlFactory;

import app.activity.MainActivityMembersInjector;

import app.menu2.DynamicMenuSource;

import app.menu4.AnalyticsLoggerFactory;
import app.menu4.FirebaseAnalyticsFactory;
import app.menu4.LocaleChangeTracker;
import app.menu4.LocaleChangeTrackerFactory;
import app.menu4.MenuGroupBuilder;
import app.menu4.MenuItemOrderMapper;
import app.menu4.ModuleAssembler;
import app.menu4.ModuleAssemblerFactory;

import menu.DrawerMenuStateSource;
import app.menu.DrawerMenuStateSourceFactory;
import menu.MenuPresenter;

import app.modules.DynamicMenuRepository;
import app.modules.DynamicMenuRepositoryImpl;
import app.modules.ModuleRegistry;

import app.module.ModuleRegistrar;
import app.module.ModuleShutdown;
import app.module.ModuleStatesSource;

import app.navigation.FragmentNavigator;
import app.navigation.FragmentNavigatorFactory;
import app.navigation.UrlRouter;
import app.navigation.UrlRouterFactory;

import app.navigation3.AccountNavigator;
import app.navigation3.ArticleNavigator;
import app.navigation3.BillingNavigator;
import app.navigation3.CardEnrollNavigator;
import app.navigation3.CardNavigator;
import app.navigation3.CouponCodesNavigator;
import app.navigation3.CouponNavigator;
import app.navigation3.DashboardNavigator;
import app.navigation3.EventPurchaseNavigator;
import app.navigation3.EventsNavigator;
import app.navigation3.MessageNavigator;
import app.navigation3.NavigationMarker;
import app.navigation3.ParkingNavigator;
import app.navigation3.PlaceItemNavigator;
import app.navigation3.PlaceNavigator;
import app.navigation3.PurchaseNavigator;
import app.navigation3.ReportNavigator;
import app.navigation3.WalletNavigator;
import app.navigation3.StopCardNavigator;
import app.navigation3.SurveyNavigator;
import app.navigation3.TabNavigator;
import app.navigation3.TermsNavigator;
import app.navigation3.VehicleNavigator;
import app.navigation3.VignetteNavigator;

import app.places.PlacesModuleFactory;

import app.smartcity.menu.ConverterFactoryProvider;
import app.smartcity.menu.DynamicMenuWebServiceProvider;
import app.smartcity.menu.OkHttpClientProvider;
import app.smartcity.menu.RepositoryProvider;
import app.smartcity.menu.RetrofitProvider;

import app.ui.AnalyticsLogger;
import app.ui.DashboardItems;
import app.ui.MenuProvider;
import app.ui.Navigator;
import app.ui.WalletItemRepository;

import okhttp3.logging.HttpLoggingInterceptor;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrevik.smartcity.network.DynamicMenuWebService;
import com.obrevik.smartcity.ui.MainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.net.CookieManager;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ActivityComponent {
    /**
     * Each call returns a new, empty builder; appModule and networkModule must both be set before
     * build().
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Setters reject null at once, while a setter that is never called is only caught by build()'s
     * requirement checks.
     */
    public static final class ActivityComponentBuilder {
        private ApplicationContextHolder appModule;
        /**
         * Fully qualified because app.modules.DynamicMenuRepository is imported under the same
         * simple name; this one is the module handed to the Retrofit, web-service and repository
         * providers.
         */
        private app.smartcity.menu.DynamicMenuRepository networkModule;

        private ActivityComponentBuilder() {
        }

        /**
         * Throws IllegalStateException naming the missing module class if either setter was never
         * called; each call makes a separate component with its own cached instances.
         */
        public InjectorFactory build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextHolder.class);
            Preconditions.checkBuilderRequirement(networkModule, app.smartcity.menu.DynamicMenuRepository.class);
            return new ActivityComponentImpl(appModule, networkModule);
        }

        /**
         * Null throws NullPointerException here; a second call replaces the earlier holder.
         */
        public ActivityComponentBuilder appModule(ApplicationContextHolder appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Deprecated
        public ActivityComponentBuilder deprecatedModule(DynamicMenuConfigProvider deprecatedImpl) {
            Preconditions.checkNotNull(deprecatedImpl);
            return this;
        }

        @Deprecated
        public ActivityComponentBuilder deprecatedModule2(DynamicMenuCoordinator deprecatedImpl) {
            Preconditions.checkNotNull(deprecatedImpl);
            return this;
        }

        /**
         * Null throws NullPointerException here; the stored value becomes the component's
         * dynamicMenuNetworkModule.
         */
        public ActivityComponentBuilder networkModule(app.smartcity.menu.DynamicMenuRepository networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }

    /**
     * The provider fields are not final because initialize() fills them after construction; the
     * nested subcomponent reads them directly, which Java allows for private members of an
     * enclosing class.
     */
    private static final class ActivityComponentImpl implements InjectorFactory {
        /**
         * Self-reference handed to each subcomponent so it can reach this component's providers
         * and private create methods.
         */
        private final ActivityComponentImpl component = this;
        private final app.smartcity.menu.DynamicMenuRepository dynamicMenuNetworkModule;
        /**
         * One cached map shared by the shutdown, module-state and registrar providers, because
         * DoubleCheck returns its first result on every later get().
         */
        private Provider<Map<String, MenuProvider>> mapProvider;
        private Provider<ModuleShutdown> moduleShutdownProvider;
        private Provider<Context> contextProvider;
        private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
        private Provider<AnalyticsLogger> analyticsLoggerProvider;
        private Provider<MenuGroupBuilder> menuGroupBuilderProvider;
        private Provider<FragmentNavigator> fragmentNavigatorProvider;
        private Provider<UrlRouter> urlRouterProvider;
        private Provider<Navigator> navigatorProvider;
        private Provider<ModuleStatesSource> moduleStatesSourceProvider;
        /**
         * Cached and handed only to MenuPresenter.
         */
        private Provider<PlacesModuleFactory> placesModuleFactoryProvider;
        private Provider<ModuleRegistrar> moduleRegistrarProvider;
        /**
         * Supplies the one cached HttpLoggingInterceptor that all three OkHttpClient factories
         * receive.
         */
        private Provider<HttpLoggingInterceptor> httpClientProvider;
        /**
         * okHttpClientProvider, okHttpClientProvider2 and okHttpClientProvider3 share a type and
         * differ only in their factory (proxy, session, cookie); only the first also goes to
         * MenuPresenter.
         */
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<OkHttpClient> okHttpClientProvider2;
        /**
         * Shared cached CookieManager: the cookie client and ModuleAssembler get the same
         * instance.
         */
        private Provider<CookieManager> cookieManagerProvider;
        private Provider<OkHttpClient> okHttpClientProvider3;
        private Provider<DrawerMenuStateSource> drawerMenuStateSourceProvider;
        private Provider<DashboardItems> dashboardItemsProvider;
        private Provider<WalletItemRepository> walletItemRepositoryProvider;
        private Provider<MenuItemOrderMapper> menuItemOrderMapperProvider;
        private Provider<TabNavigator> tabNavigatorProvider;
        private Provider<DashboardNavigator> dashboardNavigatorProvider;
        private Provider<ArticleNavigator> articleNavigatorProvider;
        private Provider<TermsNavigator> termsNavigatorProvider;
        private Provider<NavigationMarker> navigationMarkerProvider;
        private Provider<ReportNavigator> reportNavigatorProvider;
        private Provider<MessageNavigator> messageNavigatorProvider;
        private Provider<SurveyNavigator> surveyNavigatorProvider;
        private Provider<WalletNavigator> settingsNavigatorProvider;
        private Provider<PlaceItemNavigator> placeItemNavigatorProvider;
        private Provider<PlaceNavigator> placeNavigatorProvider;
        private Provider<CardNavigator> cardNavigatorProvider;
        private Provider<CouponNavigator> couponNavigatorProvider;
        private Provider<CouponCodesNavigator> couponCodesNavigatorProvider;
        private Provider<BillingNavigator> billingNavigatorProvider;
        private Provider<VehicleNavigator> vehicleNavigatorProvider;
        private Provider<ParkingNavigator> parkingNavigatorProvider;
        private Provider<PurchaseNavigator> purchaseNavigatorProvider;
        private Provider<VignetteNavigator> vignetteNavigatorProvider;
        private Provider<EventPurchaseNavigator> eventPurchaseNavigatorProvider;
        private Provider<AccountNavigator> accountNavigatorProvider;
        private Provider<CardEnrollNavigator> cardEnrollNavigatorProvider;
        private Provider<EventsNavigator> eventsNavigatorProvider;
        private Provider<StopCardNavigator> stopCardNavigatorProvider;
        private Provider<ModuleAssembler> moduleAssemblerProvider;
        private Provider<ModuleRegistry> moduleRegistryProvider;
        private Provider<LocaleChangeTracker> localeChangeTrackerProvider;

        /**
         * Keeps the network module for the create methods, which build the dynamic-menu chain
         * outside the cached providers.
         */
        private ActivityComponentImpl(ApplicationContextHolder appModuleArg, app.smartcity.menu.DynamicMenuRepository networkModuleArg) {
            this.dynamicMenuNetworkModule = networkModuleArg;
            initialize(appModuleArg, networkModuleArg);
        }

        /**
         * Each create() receives the current values of the provider fields passed to it, so every
         * input must be assigned on an earlier line; moving a line above its inputs would pass
         * null. DoubleCheck calls its factory on the first get() only and returns that same object
         * afterwards.
         */
        @SuppressWarnings("unchecked")
        private void initialize(ApplicationContextHolder appModuleArg, app.smartcity.menu.DynamicMenuRepository networkModuleArg) {
            this.mapProvider = DoubleCheck.provider(MapFactory.create());
            this.moduleShutdownProvider = DoubleCheck.provider(SorterFactory.create(mapProvider));
            // This one cached Context feeds Firebase analytics, the menu-group builder, the
            // item-order mapper, the assembler, the registry and the locale tracker.
            this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleArg));
            this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(contextProvider));
            this.analyticsLoggerProvider = DoubleCheck.provider(AnalyticsLoggerFactory.create(firebaseAnalyticsProvider));
            // MetricsFactory is what supplies the MenuGroupBuilder here; the field's declared
            // type, not the factory name, decides where a provider can be passed.
            this.menuGroupBuilderProvider = DoubleCheck.provider(MetricsFactory.create(contextProvider));
            this.fragmentNavigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(analyticsLoggerProvider, menuGroupBuilderProvider));
            this.urlRouterProvider = DoubleCheck.provider(UrlRouterFactory.create(fragmentNavigatorProvider, menuGroupBuilderProvider));
            this.navigatorProvider = DoubleCheck.provider(SettingsFactory.create(urlRouterProvider));
            this.moduleStatesSourceProvider = DoubleCheck.provider(IndexFactory.create(mapProvider));
            this.placesModuleFactoryProvider = DoubleCheck.provider(TrackerFactory.create());
            // Takes both the shared map and the URL router, so it must come after both.
            this.moduleRegistrarProvider = DoubleCheck.provider(FilterFactory.create(mapProvider, urlRouterProvider));
            this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create());
            this.okHttpClientProvider = DoubleCheck.provider(ProxyClientFactory.create(httpClientProvider));
            this.okHttpClientProvider2 = DoubleCheck.provider(SessionClientFactory.create(httpClientProvider));
            this.cookieManagerProvider = DoubleCheck.provider(CookieManagerFactory.create());
            this.okHttpClientProvider3 = DoubleCheck.provider(CookieClientFactory.create(httpClientProvider, cookieManagerProvider));
            // Not wrapped, so no caching is added here; each get() goes to the factory.
            this.drawerMenuStateSourceProvider = DrawerMenuStateSourceFactory.create(moduleStatesSourceProvider);
            this.dashboardItemsProvider = DoubleCheck.provider(ResourceFactory.create());
            this.walletItemRepositoryProvider = DoubleCheck.provider(StoreFactory.create());
            this.menuItemOrderMapperProvider = DoubleCheck.provider(LoggerFactory.create(contextProvider));
            // These ten navigator providers, tab through place-item, are unwrapped and reach their
            // factories on every get(); the fourteen after them are cached by DoubleCheck. All
            // twenty-four depend on the single cached Navigator.
            this.tabNavigatorProvider = UploaderFactory.create(navigatorProvider);
            this.dashboardNavigatorProvider = CouponSessionModule.create(navigatorProvider);
            this.articleNavigatorProvider = AuthFactory.create(navigatorProvider);
            this.termsNavigatorProvider = JournalFactory.create(navigatorProvider);
            this.navigationMarkerProvider = XmlFactory.create(navigatorProvider);
            this.reportNavigatorProvider = QueueFactory.create(navigatorProvider);
            this.messageNavigatorProvider = KeyStoreFactory.create(navigatorProvider);
            this.surveyNavigatorProvider = TransportFactory.create(navigatorProvider);
            this.settingsNavigatorProvider = WriterFactory.create(navigatorProvider);
            this.placeItemNavigatorProvider = PolicyFactory.create(navigatorProvider);
            this.placeNavigatorProvider = DoubleCheck.provider(InterceptorFactory.create(navigatorProvider));
            this.cardNavigatorProvider = DoubleCheck.provider(CacheFactory.create(navigatorProvider));
            this.couponNavigatorProvider = DoubleCheck.provider(DispatchFactory.create(navigatorProvider));
            this.couponCodesNavigatorProvider = DoubleCheck.provider(CouponCodesModule.create(navigatorProvider));
            this.billingNavigatorProvider = DoubleCheck.provider(BackoffFactory.create(navigatorProvider));
            this.vehicleNavigatorProvider = DoubleCheck.provider(NotifierFactory.create(navigatorProvider));
            this.parkingNavigatorProvider = DoubleCheck.provider(LocaleFactory.create(navigatorProvider));
            this.purchaseNavigatorProvider = DoubleCheck.provider(MapperFactory.create(navigatorProvider));
            this.vignetteNavigatorProvider = DoubleCheck.provider(OAuthFactory.create(navigatorProvider));
            this.eventPurchaseNavigatorProvider = DoubleCheck.provider(GatewayFactory.create(navigatorProvider));
            this.accountNavigatorProvider = DoubleCheck.provider(ValidatorFactory.create(navigatorProvider));
            this.cardEnrollNavigatorProvider = DoubleCheck.provider(SchedulerFactory.create(navigatorProvider));
            this.eventsNavigatorProvider = DoubleCheck.provider(HandlerFactory.create(navigatorProvider));
            this.stopCardNavigatorProvider = DoubleCheck.provider(RouterFactory.create(navigatorProvider));
            // Argument order must match the factory exactly; the three OkHttpClients share a type,
            // so a swap would still compile.
            this.moduleAssemblerProvider = DoubleCheck.provider(ModuleAssemblerFactory.create(contextProvider, okHttpClientProvider, okHttpClientProvider2, okHttpClientProvider3, cookieManagerProvider, analyticsLoggerProvider, drawerMenuStateSourceProvider, dashboardItemsProvider, walletItemRepositoryProvider, navigatorProvider, menuItemOrderMapperProvider, tabNavigatorProvider, dashboardNavigatorProvider, articleNavigatorProvider, termsNavigatorProvider, navigationMarkerProvider, reportNavigatorProvider, messageNavigatorProvider, surveyNavigatorProvider, settingsNavigatorProvider, placeItemNavigatorProvider, placeNavigatorProvider, cardNavigatorProvider, couponNavigatorProvider, couponCodesNavigatorProvider, billingNavigatorProvider, vehicleNavigatorProvider, parkingNavigatorProvider, purchaseNavigatorProvider, vignetteNavigatorProvider, eventPurchaseNavigatorProvider, accountNavigatorProvider, cardEnrollNavigatorProvider, eventsNavigatorProvider, stopCardNavigatorProvider));
            // Both are consumed only by the MainActivity subcomponent, through MenuPresenter and
            // the locale-tracker field.
            this.moduleRegistryProvider = DoubleCheck.provider(ConfigFactory.create(contextProvider));
            this.localeChangeTrackerProvider = DoubleCheck.provider(LocaleChangeTrackerFactory.create(contextProvider, analyticsLoggerProvider));
        }

        /**
         * Rejects a null module with NullPointerException, then returns a new subcomponent bound
         * to this component, so every subcomponent made here shares the same cached providers.
         */
        @Override
        public MainActivityInjector createActivityInjector(ActivityModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            return new MainActivitySubcomponentImpl(component, networkModule);
        }

        /**
         * Builds a new repository on each call from a fresh DynamicMenuSource; nothing in this
         * chain is cached, so each MenuPresenter gets its own.
         */
        private DynamicMenuRepositoryImpl createBuilder() {
            return new DynamicMenuRepositoryImpl(createClient());
        }

        /**
         * Passes the fresh repository through AnalyticsFactory.provideAnalytics, whose result is
         * MenuPresenter's first argument.
         */
        private DynamicMenuRepository createExporter() {
            return AnalyticsFactory.provideAnalytics(createBuilder());
        }

        /**
         * Calls createRetrofit() once directly and again inside createService(), so the repository
         * and its web service come from two separate provideRetrofit calls.
         */
        private DynamicMenuSource createClient() {
            return RepositoryProvider.provideRepository(dynamicMenuNetworkModule, createRetrofit(), createService());
        }

        private DynamicMenuWebService createService() {
            return DynamicMenuWebServiceProvider.provideDynamicMenuWebService(dynamicMenuNetworkModule, createRetrofit());
        }

        /**
         * Reads the cached Navigator and builds a PlaceItemNavigator directly instead of going
         * through placeItemNavigatorProvider.
         */
        private PlaceItemNavigator createApi() {
            return RouterNavigators.createPlaceItemNavigator(navigatorProvider.get());
        }

        /**
         * Calls provideOkHttpClient and provideConverterFactory on every invocation; this client
         * comes from the network module, not from the three OkHttpClient providers above.
         */
        private Retrofit createRetrofit() {
            return RetrofitProvider.provideRetrofit(dynamicMenuNetworkModule, OkHttpClientProvider.provideOkHttpClient(dynamicMenuNetworkModule), ConverterFactoryProvider.provideConverterFactory(dynamicMenuNetworkModule));
        }

        /**
         * Runs twice per injection, once for the activity field and once for MenuPresenter, so
         * provideUploader is called twice with the same cached Navigator.
         */
        private TabNavigator createAdapter() {
            return UploaderFactory.provideUploader(navigatorProvider.get());
        }

        /**
         * Holds no providers of its own: every dependency is read from the parent component, and
         * the presenters are rebuilt on each inject().
         */
        private static final class MainActivitySubcomponentImpl implements MainActivityInjector {
            private final MainActivitySubcomponentImpl self = this;
            private final ActivityComponentImpl component;

            private MainActivitySubcomponentImpl(ActivityComponentImpl componentArg, ActivityModule networkModuleArg) {
                this.component = componentArg;
            }

            /**
             * Sets eight fields in a fixed order. Building the activity presenter runs the whole
             * Retrofit and repository chain, so a failure there surfaces after the first four
             * fields have already been set.
             */
            private MainActivity injectMainActivity(MainActivity instance) {
                MainActivityMembersInjector.injectModuleShutdown(instance, component.moduleShutdownProvider.get());
                MainActivityMembersInjector.injectFragmentNavigator(instance, component.fragmentNavigatorProvider.get());
                MainActivityMembersInjector.injectLanlaToModuleNavigator(instance, component.createAdapter());
                MainActivityMembersInjector.injectDialogPresenter(instance, createDialogPresenter());
                MainActivityMembersInjector.injectActivityPresenter(instance, createActivityPresenter());
                MainActivityMembersInjector.injectAnalytics(instance, component.analyticsLoggerProvider.get());
                MainActivityMembersInjector.injectNavigator(instance, component.navigatorProvider.get());
                MainActivityMembersInjector.injectLocaleChangeTracker(instance, component.localeChangeTrackerProvider.get());
                return instance;
            }

            /**
             * Ten positional arguments; createExporter(), createAdapter() and createApi() are
             * invoked afresh here, while the other seven come from the parent's providers.
             */
            private MenuPresenter createActivityPresenter() {
                return new MenuPresenter(component.createExporter(), component.placesModuleFactoryProvider.get(), component.createAdapter(), component.moduleRegistrarProvider.get(), component.moduleAssemblerProvider.get(), component.createApi(), component.accountNavigatorProvider.get(), component.okHttpClientProvider.get(), component.menuItemOrderMapperProvider.get(), component.moduleRegistryProvider.get());
            }

            /**
             * Wraps the cached ModuleStatesSource directly rather than using
             * drawerMenuStateSourceProvider.
             */
            private DrawerMenuStateSource createDialogPresenter() {
                return new DrawerMenuStateSource(component.moduleStatesSourceProvider.get());
            }

            /**
             * MainActivity's entry point; injectMainActivity sets the fields in place, so its
             * return value is not needed.
             */
            @Override
            public void inject(MainActivity instance) {
                injectMainActivity(instance);
            }
        }
    }
}
