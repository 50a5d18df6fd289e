/*
 * Builds the application-level object graph and injects it into the Application. The builder needs
 * only the application-context holder. build() passes the holder to AppComponentImpl, whose
 * initialize() assigns every Provider field and feeds earlier providers into later factories. Most
 * providers are wrapped in DoubleCheck, so each object is created on first use and reused for the
 * life of this component. inject() then fills the Application's registrar, shutdown and assembler
 * fields from those providers. The bindings mirror ActivityComponent's but live in a separate
 * component object, so cached instances are not shared between the two.
 */
package app.inject2;

import android.content.Context;

import app.di.ApplicationContextHolder;
import app.di.AuthFactory;
import app.di.BackoffFactory;
import app.di.CacheFactory;
import app.di.ContextFactory;
import app.di.CookieClientFactory;
import app.di.CookieManagerFactory;
import app.di.CouponCodesModule;
import app.di.CouponSessionModule;
import app.di.DispatchFactory;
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
import app.di.NotifierFactory;
import app.di.OAuthFactory;
import app.di.PolicyFactory;
import app.di.ProxyClientFactory;
import app.di.QueueFactory;
import app.di.ResourceFactory;
import app.di.RouterFactory;
import app.di.SchedulerFactory;
import app.di.SessionClientFactory;
import app.di.SettingsFactory;
import app.di.SorterFactory;
import app.di.StoreFactory;
import app.di.TransportFactory;
import app.di.UploaderFactory;
import app.di.ValidatorFactory;
import app.di.WriterFactory;
import app.di.XmlFactory;

import app.menu4.AnalyticsLoggerFactory;
import app.menu4.ApplicationMembersInjector;
import app.menu4.FirebaseAnalyticsFactory;
import app.menu4.MenuGroupBuilder;
import app.menu4.MenuItemOrderMapper;
import app.menu4.ModuleAssembler;
import app.menu4.ModuleAssemblerFactory;

import app.navigation.FragmentNavigator;
import app.navigation.FragmentNavigatorFactory;
import app.navigation.UrlRouter;
import app.navigation.UrlRouterFactory;

import menu.DrawerMenuStateSource;
import app.menu.DrawerMenuStateSourceFactory;

import app.ui.AnalyticsLogger;
import app.ui.DashboardItems;
import app.ui.MenuProvider;
import app.ui.Navigator;
import app.ui.WalletItemRepository;

import app.module.ModuleRegistrar;
import app.module.ModuleShutdown;
import app.module.ModuleStatesSource;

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

import okhttp3.logging.HttpLoggingInterceptor;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrevik.smartcity.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.net.CookieManager;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root application component
 */
public final class AppComponent {
    /**
     * Returns a fresh builder; appModule must be set before build().
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Only one requirement, the context holder; unlike ActivityComponent's builder, no network
     * module is taken.
     */
    public static final class AppComponentBuilder {
        private ApplicationContextHolder appModule;

        private AppComponentBuilder() {
        }

        /**
         * Throws IllegalStateException naming ApplicationContextHolder if appModule() was never
         * called; each call makes an independent component with its own caches.
         */
        public ApplicationInjector build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextHolder.class);
            return new AppComponentImpl(appModule);
        }

        /**
         * Null is rejected with NullPointerException; calling again replaces the earlier holder.
         */
        public AppComponentBuilder appModule(ApplicationContextHolder appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * The provider fields are filled by initialize() inside the constructor, so all of them are
     * set before inject() can read them.
     */
    private static final class AppComponentImpl implements ApplicationInjector {
        private final AppComponentImpl component = this;
        /**
         * One cached map shared by the registrar, shutdown and module-state providers.
         */
        private Provider<Map<String, MenuProvider>> mapProvider;

        private Provider<Context> contextProvider;
        private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
        private Provider<AnalyticsLogger> analyticsLoggerProvider;
        private Provider<MenuGroupBuilder> menuGroupBuilderProvider;
        private Provider<FragmentNavigator> fragmentNavigatorProvider;
        private Provider<UrlRouter> urlRouterProvider;
        private Provider<ModuleRegistrar> moduleRegistrarProvider;
        private Provider<ModuleShutdown> moduleShutdownProvider;
        /**
         * Single cached HttpLoggingInterceptor passed to all three OkHttpClient factories.
         */
        private Provider<HttpLoggingInterceptor> httpClientProvider;
        /**
         * These three OkHttpClient providers share a type and differ only in their factory;
         * ModuleAssembler receives them by position in this order: proxy, session, cookie.
         */
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<OkHttpClient> sessionProvider;
        private Provider<OkHttpClient> cookieClientProvider;
        /**
         * Shared by the cookie client and ModuleAssembler, so both use the same CookieManager.
         */
        private Provider<CookieManager> cookieManagerProvider;
        private Provider<ModuleStatesSource> moduleStatesSourceProvider;
        private Provider<DrawerMenuStateSource> drawerMenuStateSourceProvider;
        private Provider<DashboardItems> dashboardItemsProvider;
        private Provider<WalletItemRepository> walletItemRepositoryProvider;
        /**
         * Assigned after urlRouterProvider and before the twenty-four navigator providers that
         * read it; declaration order of the fields plays no part.
         */
        private Provider<Navigator> navigatorProvider;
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

        /**
         * All wiring runs in the constructor, so a built component is complete before any inject()
         * call.
         */
        private AppComponentImpl(ApplicationContextHolder appModuleArg) {
            initialize(appModuleArg);
        }

        /**
         * Each create() receives the current values of the provider fields passed to it, so every
         * input must be assigned on an earlier line or null is captured. Beyond that rule the
         * order may differ from ActivityComponent's; here, for example, navigatorProvider is set
         * after the network providers.
         */
        @SuppressWarnings("unchecked")
        private void initialize(ApplicationContextHolder appModuleArg) {
            this.mapProvider = DoubleCheck.provider(MapFactory.create());
            // This one cached Context feeds Firebase analytics, the menu-group builder, the
            // item-order mapper and the assembler.
            this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleArg));
            this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(contextProvider));
            this.analyticsLoggerProvider = DoubleCheck.provider(AnalyticsLoggerFactory.create(firebaseAnalyticsProvider));
            this.menuGroupBuilderProvider = DoubleCheck.provider(MetricsFactory.create(contextProvider));
            this.fragmentNavigatorProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(analyticsLoggerProvider, menuGroupBuilderProvider));
            // Takes the fragment navigator and menu-group builder and in turn feeds the registrar
            // and Navigator, so it must stay between them.
            this.urlRouterProvider = DoubleCheck.provider(UrlRouterFactory.create(fragmentNavigatorProvider, menuGroupBuilderProvider));
            this.moduleRegistrarProvider = DoubleCheck.provider(FilterFactory.create(mapProvider, urlRouterProvider));
            this.moduleShutdownProvider = DoubleCheck.provider(SorterFactory.create(mapProvider));
            this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create());
            this.okHttpClientProvider = DoubleCheck.provider(ProxyClientFactory.create(httpClientProvider));
            this.sessionProvider = DoubleCheck.provider(SessionClientFactory.create(httpClientProvider));
            this.cookieManagerProvider = DoubleCheck.provider(CookieManagerFactory.create());
            this.cookieClientProvider = DoubleCheck.provider(CookieClientFactory.create(httpClientProvider, cookieManagerProvider));
            this.moduleStatesSourceProvider = DoubleCheck.provider(IndexFactory.create(mapProvider));
            // Unwrapped, so no caching is added; each get() goes to the factory with the cached
            // ModuleStatesSource.
            this.drawerMenuStateSourceProvider = DrawerMenuStateSourceFactory.create(moduleStatesSourceProvider);
            this.dashboardItemsProvider = DoubleCheck.provider(ResourceFactory.create());
            this.walletItemRepositoryProvider = DoubleCheck.provider(StoreFactory.create());
            this.navigatorProvider = DoubleCheck.provider(SettingsFactory.create(urlRouterProvider));
            this.menuItemOrderMapperProvider = DoubleCheck.provider(LoggerFactory.create(contextProvider));
            // The ten providers from here through placeItemNavigatorProvider are unwrapped; the
            // fourteen that follow are cached by DoubleCheck.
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
            // Thirty-five providers in the factory's positional order: context and the three
            // clients first, the fourteen cached navigators last. This list matches
            // ActivityComponent's call argument for argument.
            this.moduleAssemblerProvider = DoubleCheck.provider(ModuleAssemblerFactory.create(contextProvider, okHttpClientProvider, sessionProvider, cookieClientProvider, cookieManagerProvider, analyticsLoggerProvider, drawerMenuStateSourceProvider, dashboardItemsProvider, walletItemRepositoryProvider, navigatorProvider, menuItemOrderMapperProvider, tabNavigatorProvider, dashboardNavigatorProvider, articleNavigatorProvider, termsNavigatorProvider, navigationMarkerProvider, reportNavigatorProvider, messageNavigatorProvider, surveyNavigatorProvider, settingsNavigatorProvider, placeItemNavigatorProvider, placeNavigatorProvider, cardNavigatorProvider, couponNavigatorProvider, couponCodesNavigatorProvider, billingNavigatorProvider, vehicleNavigatorProvider, parkingNavigatorProvider, purchaseNavigatorProvider, vignetteNavigatorProvider, eventPurchaseNavigatorProvider, accountNavigatorProvider, cardEnrollNavigatorProvider, eventsNavigatorProvider, stopCardNavigatorProvider));
        }

        /**
         * Injects registrar, shutdown and assembler in that order; the first inject() creates
         * these objects, and any later inject() on the same component reuses them.
         */
        private Application injectApplication(Application instance) {
            ApplicationMembersInjector.injectModuleRegistrar(instance, moduleRegistrarProvider.get());
            ApplicationMembersInjector.injectModuleShutdown(instance, moduleShutdownProvider.get());
            ApplicationMembersInjector.injectModuleAssembler(instance, moduleAssemblerProvider.get());
            return instance;
        }

        /**
         * Delegates to injectApplication, which modifies the Application in place.
         */
        @Override
        public void inject(Application application) {
            injectApplication(application);
        }
    }
}
