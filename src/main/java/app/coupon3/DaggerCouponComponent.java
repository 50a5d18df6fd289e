/*
 * Assembles the coupon screens' object graph from four supplied modules, then uses it to fill the
 * fields of several fragments and a holder. Builder collects the modules, checks that all four are
 * set and constructs CouponComponentImpl. Its initialize creates every shared provider once, in
 * dependency order: HTTP client and Moshi, then Retrofit, web service and API, then repositories,
 * view models and navigators. Each call to getCouponStore, getWalletStore, getCityCardStore or
 * getSurveyStore returns a new subcomponent that keeps a reference to the parent and reads its
 * provider fields. Providers wrapped with DoubleCheck cache their first result for the life of
 * their owner; the rest build again on every get.
 */
package app.coupon3;

import app.billing.wiring.BillingHolder;
import app.billing.wiring.BillingWiring;
import app.coupon.detail.CouponDetailCallback;
import app.coupon.detail.CouponUseCaseFactory;
import app.coupon.injection.QuasaZoInjector;
import app.coupon.presentation.CouponDetailViewModel;
import app.coupon.presentation.CouponDetailViewModelFactory;
import app.coupon.presentation.CouponListViewModel;
import app.coupon.presentation.CouponListViewModelFactory;
import app.coupon.repository.WrappingProviderFactory;
import coupon2.CouponService;
import app.coupon.service.CouponValidationService;
import app.coupon2.CouponPresenter;
import app.coupon2.CouponPresenterFactory;
import app.coupon5.CouponRepositoryImplFactory;
import app.coupon6.CouponListFragmentInjector;
import app.coupon6.CouponListFragment;
import app.image.ImageRepository;
import app.injection.coupon.CouponFragmentInjector;
import app.injection.coupon.CouponSheetInjector;
import app.injection.coupon.CouponRequestFormFragment;
import app.injection.coupon.RequestCompletedFragment;
import app.injection.coupon.RequestTcFragment;
import app.navigation3.AccountNavigator;
import app.navigation3.CardNavigator;
import app.navigation3.CouponNavigator;
import app.navigation3.SurveyNavigator;
import app.navigation3.TabNavigator;
import app.wallet.di.CityCardRepository;
import app.wallet.di.CityCardRepositoryImpl;
import app.wallet.di.CouponRepository;
import app.wallet.di.CouponRepositoryImpl;
import app.wallet.di.WalletFactoryProvider;
import app.wallet.di.WalletProvider;
import callbacks2.ActionHandler;
import com.obrevik.coupon.QuasaZo;
import com.obrevik.coupon.network.CouponWebService;
import coupon.detail.CouponDetailFragment;
import coupon.detail.CouponInjector;
import coupon.di.CouponListInjector;
import coupon.di.CouponRepositoryBindingFactory;
import coupon.repository.RepositoryFactory;
import coupon.request.CouponRequestPresenter;
import coupon.request.CouponRequestPresenterFactory;
import quasazo.CouponListener;
import quasazo.CouponRepositoryProviderFactory;
import coupons.ListViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * コンポーネント: CouponComponent
 *
 * 4つのモジュール（CouponDependencies, CouponConfigHolder,
 * CouponNetworkModule, CouponSessionModule）からクーポン画面用の依存グラフを組み立てる。
 */
public final class DaggerCouponComponent {

    /**
     * CouponComponent の実装。各画面向けサブコンポーネントを生成する。
     */
    private static final class CouponComponentImpl implements CouponComponent {

        /**
         * Not cached, so every get calls getOkHttpClient on the network module again, and the
         * Retrofit provider asks it on each of its own gets.
         */
        private Provider<OkHttpClient> getOkHttpClientProvider;

        /**
         * Supplies the Moshi that goes into createRetrofit. Like the client provider it is not
         * cached.
         */
        private Provider<com.squareup.moshi.Moshi> provideHttpClientProvider;

        /**
         * Uncached, so each get of the web service or API provider leads to a createRetrofit call.
         */
        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<CouponWebService> provideCouponWebServiceProvider;

        /**
         * Uncached CouponService source read by every repository provider, both here and in the
         * subcomponents. Each get rebuilds it through the web service and Retrofit chain.
         */
        private Provider<CouponService> provideCouponApiProvider;

        /**
         * Cached, so every repository built from it shares one CouponValidationService for the
         * component's life.
         */
        private Provider<CouponValidationService> getCardStoreProvider;

        private Provider<CouponRepositoryImpl> getCheckoutStoreProvider;

        /**
         * Cached. Its uncached CouponRepositoryImpl provider is consulted only on the first get,
         * because DoubleCheck calls the wrapped factory once.
         */
        private Provider<CouponRepository> provideCouponInteractorProvider;

        private Provider<CouponListViewModel> couponListViewModelProvider;

        private Provider<CityCardRepositoryImpl> getWalletStoreProvider;

        private Provider<CityCardRepository> getCityCardStoreProvider;

        private Provider<CardNavigator> getCheckoutStoreProvider2;

        private Provider<CouponNavigator> getTicketStoreProvider;

        /**
         * Cached on the parent, so every BillingHolder injected through any getWalletStore
         * subcomponent receives this one instance.
         */
        private Provider<CouponDetailViewModel> cityCardDetailViewModelProvider;

        /**
         * Cached ImageRepository handed to the list fragment, the billing holder and the detail
         * fragment. All three receive the same instance from one component.
         */
        private Provider<ImageRepository> getPaymentSessionProvider;

        private Provider<TabNavigator> getLanlaToStoreProvider;

        /**
         * Cached configuration read from CouponConfigHolder. It is given to the detail fragment
         * and to the form and terms request screens.
         */
        private Provider<QuasaZo.CouponConfiguration> provideQuasaZoProvider;

        private Provider<SurveyNavigator> getSurveyStoreProvider;

        private Provider<AccountNavigator> getUserStoreProvider;

        /**
         * Same object as this. It is passed to each subcomponent so the subcomponent can read
         * these provider fields.
         */
        private final CouponComponentImpl couponComponentImpl = this;

        /**
         * The modules are expected to be non-null; Builder.build checks all four before calling
         * this constructor.
         */
        private CouponComponentImpl(
                CouponDependencies appModule,
                CouponConfigHolder coreModule,
                CouponNetworkModule networkModule,
                CouponDataSourceFactory sessionModule
        ) {


            initialize(appModule, coreModule, networkModule, sessionModule);
        }

        /**
         * Order matters: each assignment passes earlier fields in as dependencies. A field read
         * before its own assignment would still be null, and the factory holding it would throw
         * NullPointerException on its first get.
         */
        private void initialize(
                final CouponDependencies appModule,
                final CouponConfigHolder coreModule,
                final CouponNetworkModule networkModule,
                final CouponDataSourceFactory sessionModule
        ) {
            this.getOkHttpClientProvider = RequestFactory.create(networkModule);
            this.provideHttpClientProvider = HttpClientFactory.create(networkModule);
            // Takes the client and Moshi providers rather than instances, so neither is resolved
            // until a Retrofit is requested.
            this.provideRetrofitProvider = RetrofitFactory.create(networkModule, getOkHttpClientProvider, provideHttpClientProvider);
            this.provideCouponWebServiceProvider = CouponWebServiceFactory.create(networkModule, provideRetrofitProvider);
            // The API provider receives the Retrofit provider both directly and through the web
            // service provider.
            this.provideCouponApiProvider = CouponApiFactory.create(networkModule, provideRetrofitProvider, provideCouponWebServiceProvider);
            // DoubleCheck calls CardFactory on the first get only; later gets return that same
            // instance.
            this.getCardStoreProvider = DoubleCheck.provider(CardFactory.create(appModule));
            // Uncached CouponRepositoryImpl source built from the API provider and the cached
            // validation service.
            this.getCheckoutStoreProvider = WalletFactoryProvider.create(provideCouponApiProvider, getCardStoreProvider);
            this.provideCouponInteractorProvider = DoubleCheck.provider(EventSeatFactory.create(appModule, getCheckoutStoreProvider));
            // One list view model per component, shared by every QuasaZo injected through it.
            this.couponListViewModelProvider = DoubleCheck.provider(CouponListViewModelFactory.create(provideCouponInteractorProvider));
            this.getWalletStoreProvider = WalletProvider.create(provideCouponApiProvider);
            // Same pattern as the coupon repository: an uncached implementation provider wrapped
            // by a cached interface provider from the dependencies module.
            this.getCityCardStoreProvider = DoubleCheck.provider(EventFactory.create(appModule, getWalletStoreProvider));
            this.getCheckoutStoreProvider2 = DoubleCheck.provider(OrderFactory.create(appModule));
            this.getTicketStoreProvider = DoubleCheck.provider(TicketFactory.create(appModule));
            // All three inputs are cached component-wide, so the detail view model shares its
            // navigators and repository with other users of those providers.
            this.cityCardDetailViewModelProvider = DoubleCheck.provider(CouponDetailViewModelFactory.create(getCityCardStoreProvider, getCheckoutStoreProvider2, getTicketStoreProvider));
            // The only provider backed by the data-source module.
            this.getPaymentSessionProvider = DoubleCheck.provider(PaymentSessionFactory.create(sessionModule));
            this.getLanlaToStoreProvider = DoubleCheck.provider(ProfileFactory.create(appModule));
            // The only provider backed by the config holder module.
            this.provideQuasaZoProvider = DoubleCheck.provider(QuasaZoFactory.create(coreModule));
            this.getSurveyStoreProvider = DoubleCheck.provider(UserFactory.create(appModule));
            this.getUserStoreProvider = DoubleCheck.provider(ReceiptFactory.create(appModule));
        }

        /**
         * The first call resolves the cached chain behind the list view model; later calls reuse
         * it without touching the modules.
         */
        private QuasaZo injectQuasaZo(QuasaZo instance) {
            QuasaZoInjector.injectCouponListViewModel(instance, couponListViewModelProvider.get());
            return instance;
        }

        @Override
        public void inject(QuasaZo fragment) {
            injectQuasaZo(fragment);
        }

        /**
         * Each call builds a fresh subcomponent with new cached providers, so fragments injected
         * through different calls get different list view models but the same parent navigators.
         */
        @Override
        public CouponListInjector getCouponStore() {
            return new CheckoutStoreSubcomponentImpl(couponComponentImpl);
        }

        /**
         * The returned subcomponent holds no providers of its own. Holders injected through any
         * number of them therefore get the parent's cached detail view model and image repository.
         */
        @Override
        public ActionHandler getWalletStore() {
            return new WalletStoreSubcomponentImpl(couponComponentImpl);
        }

        /**
         * Builds a new subcomponent per call, each with its own cached CouponPresenter.
         */
        @Override
        public CouponDetailCallback getCityCardStore() {
            return new CityCardStoreSubcomponentImpl(couponComponentImpl);
        }

        /**
         * Builds a new subcomponent per call, so the three request screens share one presenter
         * only when injected through the same returned object.
         */
        @Override
        public CouponListener getSurveyStore() {
            return new SurveyStoreSubcomponentImpl(couponComponentImpl);
        }

    }

    /**
     * CouponListFragment への注入を行うサブコンポーネント。
     */
    private static final class CheckoutStoreSubcomponentImpl implements CouponListInjector {

        private Provider<app.coupon5.CouponRepositoryImpl> provideCheckoutStateProvider;

        private Provider<app.coupon5.CouponRepository> provideCheckoutStoreProvider;

        private Provider<coupons.CouponListViewModel> couponViewModelProvider;

        private final CheckoutStoreSubcomponentImpl checkoutStoreSubcomponentImpl =
                this;

        private final CouponComponentImpl couponComponentImpl;

        /**
         * Providers are set up during construction, so inject can be called right after
         * getCouponStore returns.
         */
        private CheckoutStoreSubcomponentImpl(CouponComponentImpl couponComponentImpl) {
            this.couponComponentImpl = couponComponentImpl;
            initialize();
        }

        private void initialize() {
            // Reuses the parent's uncached API provider and cached validation service; only the
            // repository layers are new here.
            this.provideCheckoutStateProvider = CouponRepositoryImplFactory.create(couponComponentImpl.provideCouponApiProvider, couponComponentImpl.getCardStoreProvider);
            this.provideCheckoutStoreProvider = CouponRepositoryBindingFactory.create(provideCheckoutStateProvider);
            // Cached per subcomponent. It draws on parent navigators that are cached per
            // component, so navigators are shared across subcomponents while this view model is
            // not.
            this.couponViewModelProvider = DoubleCheck.provider(ListViewModelFactory.create(provideCheckoutStoreProvider, couponComponentImpl.getTicketStoreProvider, couponComponentImpl.getUserStoreProvider, couponComponentImpl.getLanlaToStoreProvider));
        }

        /**
         * Sets the presenter, then the media service. Both come from cached providers, so repeated
         * injections through this subcomponent hand over the same two objects.
         */
        private CouponListFragment injectCheckoutFragment(CouponListFragment instance) {
            CouponListFragmentInjector.injectPresenter(instance, couponViewModelProvider.get());
            CouponListFragmentInjector.injectMediaService(instance, couponComponentImpl.getPaymentSessionProvider.get());
            return instance;
        }

        @Override
        public void inject(CouponListFragment fragment) {
            injectCheckoutFragment(fragment);
        }

    }

    /**
     * BillingHolder への注入を行うサブコンポーネント。
     */
    private static final class WalletStoreSubcomponentImpl implements ActionHandler {

        private final WalletStoreSubcomponentImpl walletStoreSubcomponentImpl = this;

        private final CouponComponentImpl couponComponentImpl;

        /**
         * There is no initialize step, because every dependency is read from the parent at
         * injection time.
         */
        private WalletStoreSubcomponentImpl(CouponComponentImpl couponComponentImpl) {
            this.couponComponentImpl = couponComponentImpl;

        }

        /**
         * The first get on either parent provider builds its object; until some screen triggers
         * it, neither exists.
         */
        private BillingHolder injectWalletHolder(BillingHolder instance) {
            BillingWiring.setCallback(instance, couponComponentImpl.cityCardDetailViewModelProvider.get());
            BillingWiring.setDetailDelegate(instance, couponComponentImpl.getPaymentSessionProvider.get());
            return instance;
        }

        @Override
        public void handle(BillingHolder item) {
            injectWalletHolder(item);
        }

    }

    /**
     * CouponDetailFragment への注入を行うサブコンポーネント。
     */
    private static final class CityCardStoreSubcomponentImpl implements CouponDetailCallback {

        private Provider<coupon.repository.CouponRepositoryImpl> provideTicketStateProvider;

        private Provider<coupon.repository.CouponRepository> provideTicketStoreProvider;

        private Provider<CouponPresenter> ticketViewModelProvider;

        private final CityCardStoreSubcomponentImpl cityCardStoreSubcomponentImpl =
                this;

        private final CouponComponentImpl couponComponentImpl;

        private CityCardStoreSubcomponentImpl(CouponComponentImpl couponComponentImpl) {
            this.couponComponentImpl = couponComponentImpl;
            initialize();
        }

        private void initialize() {
            // Uses the same API and validation service as the list screen, but builds a separate
            // repository chain of different types.
            this.provideTicketStateProvider = RepositoryFactory.create(couponComponentImpl.provideCouponApiProvider, couponComponentImpl.getCardStoreProvider);
            this.provideTicketStoreProvider = CouponUseCaseFactory.create(provideTicketStateProvider);
            // The presenter takes five providers; four of them are the parent's cached navigators.
            this.ticketViewModelProvider = DoubleCheck.provider(CouponPresenterFactory.create(provideTicketStoreProvider, couponComponentImpl.getTicketStoreProvider, couponComponentImpl.getCheckoutStoreProvider2, couponComponentImpl.getSurveyStoreProvider, couponComponentImpl.getUserStoreProvider));
        }

        /**
         * Injection order is configuration, then ImageRepository, then presenter. The first get of
         * each creates it, so this order decides which object is built first.
         */
        private CouponDetailFragment injectTicketFragment(CouponDetailFragment instance) {
            CouponInjector.injectQuasaZo(instance, couponComponentImpl.provideQuasaZoProvider.get());
            CouponInjector.injectCouponProcessor(instance, couponComponentImpl.getPaymentSessionProvider.get());
            CouponInjector.injectCouponTracker(instance, ticketViewModelProvider.get());
            return instance;
        }

        @Override
        public void onResult(CouponDetailFragment fragment) {
            injectTicketFragment(fragment);
        }

    }

    /**
     * クーポン申請画面（フォーム・規約・完了）への注入を行うサブコンポーネント。
     */
    private static final class SurveyStoreSubcomponentImpl implements CouponListener {

        private Provider<app.coupon.repository.CouponRepositoryImpl> provideSurveyStateProvider;

        private Provider<app.coupon.repository.CouponRepository> provideSurveyStoreProvider;

        private Provider<CouponRequestPresenter> couponRequestPresenterProvider;

        private final SurveyStoreSubcomponentImpl surveyStoreSubcomponentImpl =
                this;

        private final CouponComponentImpl couponComponentImpl;

        private SurveyStoreSubcomponentImpl(CouponComponentImpl couponComponentImpl) {
            this.couponComponentImpl = couponComponentImpl;
            initialize();
        }

        private void initialize() {
            // This repository is built from the API alone, without the validation service that the
            // other screens' repositories take.
            this.provideSurveyStateProvider = WrappingProviderFactory.create(couponComponentImpl.provideCouponApiProvider);
            this.provideSurveyStoreProvider = CouponRepositoryProviderFactory.create(provideSurveyStateProvider);
            // One cached presenter serves every request screen injected through this subcomponent,
            // so form, terms and completion screens share a single instance.
            this.couponRequestPresenterProvider = DoubleCheck.provider(CouponRequestPresenterFactory.create(provideSurveyStoreProvider, couponComponentImpl.getTicketStoreProvider, couponComponentImpl.getLanlaToStoreProvider));
        }

        /**
         * The form and terms screens each receive the presenter and configuration; the completed
         * screen receives only the presenter.
         */
        private CouponRequestFormFragment injectCouponRequestForm(CouponRequestFormFragment instance) {
            app.injection.coupon.CouponInjector.injectSheet(instance, couponRequestPresenterProvider.get());
            app.injection.coupon.CouponInjector.injectModule(instance, couponComponentImpl.provideQuasaZoProvider.get());
            return instance;
        }

        private RequestTcFragment injectRequestTcFragment(RequestTcFragment instance) {
            CouponFragmentInjector.injectSheet(instance, couponRequestPresenterProvider.get());
            CouponFragmentInjector.injectModule(instance, couponComponentImpl.provideQuasaZoProvider.get());
            return instance;
        }

        private RequestCompletedFragment injectRequestCompletedFragment(
                RequestCompletedFragment instance) {
            CouponSheetInjector.injectSheet(instance, couponRequestPresenterProvider.get());
            return instance;
        }

        /**
         * Each callback routes one fragment type to its injector by parameter type: onRequest for
         * the completed screen, onResult for terms and onFailure for the form.
         */
        @Override
        public void onRequest(RequestCompletedFragment fragment) {
            injectRequestCompletedFragment(fragment);
        }

        @Override
        public void onResult(RequestTcFragment fragment) {
            injectRequestTcFragment(fragment);
        }

        @Override
        public void onFailure(CouponRequestFormFragment fragment) {
            injectCouponRequestForm(fragment);
        }

    }

    /**
     * Returns an empty Builder; all four modules must be set before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters may be called in any order and repeated, and the last value wins. A null argument
     * throws NullPointerException immediately.
     */
    public static final class Builder {
        private CouponDependencies appModule;

        private CouponConfigHolder coreModule;

        private CouponNetworkModule networkModule;

        private CouponDataSourceFactory sessionModule;

        private Builder() {
        }

        /**
         * Each check throws IllegalStateException naming the missing module class. For example,
         * with only three modules set, build fails before any provider is created.
         */
        public CouponComponent build() {
            Preconditions.checkBuilderRequirement(appModule, CouponDependencies.class);
            Preconditions.checkBuilderRequirement(coreModule, CouponConfigHolder.class);
            Preconditions.checkBuilderRequirement(networkModule, CouponNetworkModule.class);
            Preconditions.checkBuilderRequirement(sessionModule, CouponDataSourceFactory.class);
            // Each build creates an independent component, so cached instances are never shared
            // between two built components.
            return new CouponComponentImpl(appModule, coreModule, networkModule, sessionModule);
        }

        public Builder couponConfigHolder(CouponConfigHolder coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder dependencies(CouponDependencies appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder couponNetworkModule(CouponNetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder couponDataSourceFactory(CouponDataSourceFactory sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }
    }
}
