/*
 * Builds and wires the city-card object graph. A builder collects three module objects, and the
 * component turns them into providers for the HTTP client, Moshi, Retrofit, the web service and
 * the city-card service, plus DoubleCheck-scoped objects such as the card navigator,
 * configuration, validation service and presenter. Seven getters each return a new subcomponent
 * that keeps a back-reference to the component. The subcomponents build presenters, view models
 * and view factories on demand and set them into fragments, view factories or items. Scoped
 * objects are shared across the component and its subcomponents, while the private create helpers
 * call module methods directly and cache nothing. All providers are wired in the constructor, so
 * they are ready before any getter or inject call can run.
 */
package app.citycard.injection;

import access.WifiAccessRepository;
import access.WifiAccessRepositoryImpl;
import app.citycard.wifi.WifiAccessFragment;
import accessui.WifiAccessFragmentMembersInjector;
import app.model.address.AddressHolder;
import address.InteractorFactory;
import android.content.Context;
import javax.inject.Provider;
import callback2.ResultListener;
import app.citycard.details.CityCardDetailsFragment;
import card.CityCardDetailsFragmentMembersInjector;
import citycard.ui.CityCardViewFactory;
import cardview.CityCardViewFactoryMembersInjector;
import citycard.CityCardRepository;
import citycard.CityCardRepositoryImpl;
import citycard.CityCardRepositoryImplFactory;
import com.obrevik.citycard.CityCardModule;
import com.obrevik.citycard.network.CityCardWebService;
import app.dashboard.shortcut.ShortcutCardItem;
import dashboard.ShortcutViewFactory;
import details.CityCardDetailsInteractor;
import details.CityCardDetailsInteractorImpl;
import citycard.domain.CityCardInteractor;
import citycard.domain.CityCardRequestInteractor;
import citycard.domain.PresenterFactory;
import enrollment.CityCardInteractorFactory;
import app.citycard3.CityCardListener;
import app.di2.InteractorComponent;
import modules.CityCardModule_MembersInjector;
import app.navigation3.AccountNavigator;
import app.navigation3.CardNavigator;
import app.navigation3.PlaceNavigator;
import app.navigation3.TabNavigator;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import app.request.personal.AddressStepFragment;
import personal.AddressStepFragmentMembersInjector;
import app.request.personal.EnrollCardNumberStepFragment;
import personal.EnrollCardNumberStepFragmentMembersInjector;
import app.request.personal.IdentificationStepFragment;
import personal.IdentificationStepFragmentMembersInjector;
import app.request.personal.PersonalInfoStepFragment;
import personal.PersonalInfoStepFragmentMembersInjector;
import app.request.personal.RequestDescriptionFragment;
import personal.RequestDescriptionFragmentMembersInjector;
import app.request.personal.RequestFinishFragment;
import personal.RequestFinishFragmentMembersInjector;
import app.request.personal.RequestFormFragment;
import personal.RequestFormFragmentMembersInjector;
import app.request.personal.RoleSelectionStepFragment;
import personal.RoleSelectionStepFragmentMembersInjector;
import app.di.provider.CarouselStateProvider;
import app.di.provider.PlaceDetailsListener;
import presentation.CityCardPresenter;
import app.citycard4.CompositeFactory;
import app.provider2.RepositoryComponent;
import app.citycard2.CityCardService;
import retrofit2.Retrofit;
import app.coupon.service.CouponValidationService;
import app.model.address2.ShortcutItem;
import shortcut.ShortcutItemViewFactory;
import ticket.TicketSubcomponent;
import ticket.entity.CityCardDetailsPresenter;
import app.viewmodels.CityCardEntryPresenter;
import viewmodels.CityCardPresenterFactory;
import app.viewmodels.CityCardRequestPresenter;
import app.viewmodels.LanlaToLauncher;
import app.wifi.ContextBoundFactory;
import app.wifi.EncryptedWifiAccessStorage;
import app.wifi.WifiAccessStorage;
import wifiaccess.WifiAccessViewModel;
import dashboard.wifi.WifiDashboardItem;
import dashboard.wifi.WifiItemViewFactory;
import wifiitem.WifiItemPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerCityCardComponent {
  /**
   * Each call returns a new, empty builder. Components built from separate builders each get their
   * own scoped objects, so they share no presenter, navigator or repository.
   */
  public static CityCardComponentBuilder builder() {
    return new CityCardComponentBuilder();
  }

  /**
   * Holds the root providers. Scoped ones are wrapped in DoubleCheck, so each component instance
   * creates them at most once and hands the same object to every later get().
   */
  private static final class CityCardComponentImpl implements CityCardComponent {
    /**
     * Points at this instance and is passed to each subcomponent constructor, so subcomponents can
     * read the parent's provider fields and call its private create helpers.
     */
    private final CityCardComponentImpl CityCardComponentImpl = this;

    /**
     * Kept for the create helpers, which call the network module's methods directly instead of
     * going through the providers.
     */
    private final CityCardNetworkModule contextModule;

    /**
     * Each provider's type parameter, not its field name, tells what it supplies: for example,
     * providerRetrofitProvider yields the OkHttpClient and providerAppModuleProvider the Moshi
     * instance.
     */
    private Provider<EncryptedWifiAccessStorage> providerCacheProvider;

    private Provider<TabNavigator> providerSessionProvider;

    /**
     * Scoped CardNavigator, read by most subcomponents and by the presenter and request-presenter
     * factories.
     */
    private Provider<CardNavigator> providerStoreProvider;

    private Provider<CityCardRepositoryImpl> providerTicketProvider;

    /**
     * Scoped CityCardPresenter, combining the scoped repository and card navigator.
     */
    private Provider<CityCardPresenter> providerDatabaseProvider;

    private Provider<AccountNavigator> providerFeatureProvider;

    private Provider<CouponValidationService> providerSchedulerProvider;

    private Provider<WifiAccessStorage> providerPaymentProvider;

    private Provider<PlaceNavigator> providerHelperProvider;

    private Provider<CityCardRepository> providerCityCardProvider;

    private Provider<Context> providerContextProvider;

    private Provider<Retrofit> providerRetrofitFactoryProvider;

    private Provider<Moshi> providerAppModuleProvider;

    private Provider<CityCardService> providerRepositoryProvider;

    private Provider<OkHttpClient> providerRetrofitProvider;

    private Provider<CityCardWebService> providerWebServiceProvider;

    /**
     * Scoped configuration built from the CityCardConfigurationHolder passed to the builder as
     * networkModule.
     */
    private Provider<CityCardModule.CityCardConfiguration> providerModuleProvider;

    /**
     * Stores only the network module. The other two arguments are used by initialize() to build
     * providers and are not kept as fields.
     */
    private CityCardComponentImpl(CityCardDependencies dataModuleParam,
        CityCardConfigurationHolder networkModuleParam,
        CityCardNetworkModule contextModuleParam) {
      this.contextModule = contextModuleParam;
      initialize(dataModuleParam, networkModuleParam, contextModuleParam);
    }

    /**
     * Order matters: each provider is built after the providers it receives. The current field
     * values are passed as arguments, so moving a line above its inputs would hand null to the
     * factory in place of a provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CityCardDependencies dataModuleParam,
        final CityCardConfigurationHolder networkModuleParam,
        final CityCardNetworkModule contextModuleParam) {
      // The network chain is not wrapped in DoubleCheck, so the component itself memoizes none of
      // the client, Moshi, Retrofit, web service or city-card service.
      this.providerRetrofitProvider = CityCardNetworkModule_OkHttpClientFactory.create(contextModuleParam);
      this.providerAppModuleProvider = CityCardNetworkModule_MoshiFactory.create(contextModuleParam);
      this.providerRetrofitFactoryProvider = CityCardNetworkModule_RetrofitFactory.create(contextModuleParam, providerRetrofitProvider, providerAppModuleProvider);
      this.providerWebServiceProvider = CityCardNetworkModule_WebServiceFactory.create(contextModuleParam, providerRetrofitFactoryProvider);
      // The service factory receives the Retrofit provider twice, once directly and once through
      // the web-service provider.
      this.providerRepositoryProvider = CityCardNetworkModule_CityCardServiceFactory.create(contextModuleParam, providerRetrofitFactoryProvider, providerWebServiceProvider);
      // Scoped, so one CouponValidationService per component is shared by the repository, the
      // interactors and the wifi repository built here and in the subcomponents.
      this.providerSchedulerProvider = DoubleCheck.provider(CouponDataModule_CouponValidationServiceFactory.create(dataModuleParam));
      // This repository-implementation provider is unscoped, but the only place it is read is the
      // scoped CityCardRepository provider on the next line, so the component holds one
      // repository.
      this.providerTicketProvider = CityCardRepositoryImplFactory.create(providerRepositoryProvider, providerSchedulerProvider);
      this.providerCityCardProvider = DoubleCheck.provider(CityCardDataModule_CityCardRepositoryFactory.create(dataModuleParam, providerTicketProvider));
      this.providerStoreProvider = DoubleCheck.provider(CityCardPresenterDataModule_CardNavigatorFactory.create(dataModuleParam));
      this.providerDatabaseProvider = DoubleCheck.provider(CompositeFactory.create(providerCityCardProvider, providerStoreProvider));
      this.providerFeatureProvider = DoubleCheck.provider(WifiPresenterDataModule_AccountNavigatorFactory.create(dataModuleParam));
      this.providerModuleProvider = DoubleCheck.provider(CityCardNetworkModule_CityCardConfigurationFactory.create(networkModuleParam));
      this.providerSessionProvider = DoubleCheck.provider(WifiPresenterDataModule_TabNavigatorFactory.create(dataModuleParam));
      // The context singleton feeds an unscoped storage factory. That factory is read only by the
      // scoped WifiAccessStorage provider two lines below.
      this.providerContextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(dataModuleParam));
      this.providerCacheProvider = ContextBoundFactory.create(providerContextProvider);
      this.providerPaymentProvider = DoubleCheck.provider(PaymentDataModule_WifiAccessStorageFactory.create(dataModuleParam, providerCacheProvider));
      this.providerHelperProvider = DoubleCheck.provider(WifiPresenterDataModule_PlaceNavigatorFactory.create(dataModuleParam));
    }

    /**
     * Builds a CityCardService without the providers. createRetrofit() runs twice here, once for
     * the service argument and once inside createWebService(), and no result is cached between
     * calls.
     */
    private CityCardService createRepository() {
      return CityCardNetworkModule_CityCardServiceFactory.newInstance(contextModule, createRetrofit(), createWebService());
    }

    private CityCardWebService createWebService() {
      return CityCardNetworkModule_WebServiceFactory.newInstance(contextModule, createRetrofit());
    }

    /**
     * Sets the module's store to the scoped presenter, so the module and every CityCardViewFactory
     * from any ResultListener of this component see the same presenter instance.
     */
    private CityCardModule injectModule(CityCardModule citycard) {
      CityCardModule_MembersInjector.injectCityCardStore(citycard, providerDatabaseProvider.get());
      return citycard;
    }

    private Retrofit createRetrofit() {
      return CityCardNetworkModule_RetrofitFactory.newInstance(contextModule, CityCardNetworkModule_OkHttpClientFactory.newInstance(contextModule), CityCardNetworkModule_MoshiFactory.newInstance(contextModule));
    }

    @Override
    public void inject(CityCardModule citycard) {
      injectModule(citycard);
    }

    /**
     * Each getter returns a brand-new subcomponent. Apart from PaymentSubcomponentImpl, none keeps
     * state beyond the parent reference, so holding or discarding one affects nothing else.
     */
    @Override
    public AddressHolder getGovernmentNavigator() {
      return new ReceiptSubcomponentImpl(CityCardComponentImpl);
    }

    @Override
    public TicketSubcomponent getWalletRepository() {
      return new TicketSubcomponentImpl(CityCardComponentImpl);
    }

    @Override
    public ResultListener getResultListener() {
      return new CityCardSubcomponentImpl(CityCardComponentImpl);
    }

    @Override
    public RepositoryComponent getUserNavigator() {
      return new ProfileSubcomponentImpl(CityCardComponentImpl);
    }

    @Override
    public InteractorComponent getCityCardSettings() {
      return new CouponSubcomponentImpl(CityCardComponentImpl);
    }

    @Override
    public CityCardListener getLanlaToNavigator() {
      return new PaymentSubcomponentImpl(CityCardComponentImpl);
    }

    @Override
    public PlaceDetailsListener getWifiRepository() {
      return new CacheSubcomponentImpl(CityCardComponentImpl);
    }

    /**
     * Fills a details fragment with the configuration and card navigator singletons. No
     * per-fragment objects are created, so repeated injection hands over the same instances.
     */
    private static final class TicketSubcomponentImpl implements TicketSubcomponent {
      private final TicketSubcomponentImpl TicketSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      private TicketSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
      }

      private CityCardDetailsFragment injectCityCardDetailsFragment(
          CityCardDetailsFragment ticketDetailFragment) {
        CityCardDetailsFragmentMembersInjector.injectConfiguration(ticketDetailFragment, component.providerModuleProvider.get());
        CityCardDetailsFragmentMembersInjector.injectCardNavigator(ticketDetailFragment, component.providerStoreProvider.get());
        return ticketDetailFragment;
      }

      @Override
      public void injectTicket(CityCardDetailsFragment ticketDetailFragment) {
        injectCityCardDetailsFragment(ticketDetailFragment);
      }
    }

    /**
     * Each interactor() call builds a full chain: a details interactor over a fresh service and
     * the shared validation service, wrapped by InteractorFactory.create, then a presenter with
     * the card navigator and configuration, inside a ShortcutViewFactory and a ShortcutCardItem.
     * Two calls therefore give items with independent presenters.
     */
    private static final class CouponSubcomponentImpl implements InteractorComponent {
      private final CouponSubcomponentImpl CouponSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      private CouponSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
      }

      private CityCardDetailsInteractor createPresenterSource() {
        return InteractorFactory.create(createPresenterProvider());
      }

      private CityCardDetailsPresenter createPresenter() {
        return new CityCardDetailsPresenter(createPresenterSource(), component.providerStoreProvider.get(), component.providerModuleProvider.get());
      }

      private ShortcutViewFactory createCouponFeature() {
        return new ShortcutViewFactory(createPresenter());
      }

      /**
       * The service comes from createRepository(), so each presenter chain talks to its own
       * service object rather than the provider-built one.
       */
      private CityCardDetailsInteractorImpl createPresenterProvider() {
        return new CityCardDetailsInteractorImpl(component.createRepository(), component.providerSchedulerProvider.get());
      }

      @Override
      public ShortcutCardItem interactor() {
        return new ShortcutCardItem(createCouponFeature());
      }
    }

    /**
     * The request presenter is scoped to this subcomponent. All request-flow step fragments
     * injected through one instance share it, while a second getLanlaToNavigator() call starts
     * a separate flow state.
     */
    private static final class PaymentSubcomponentImpl implements CityCardListener {
      private final PaymentSubcomponentImpl PaymentSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      /**
       * Unscoped, and read only by interactorProvider, which in turn feeds only the scoped request
       * presenter. The interactors are therefore built once per request presenter.
       */
      private Provider<CityCardRequestInteractor> requestInteractorProvider;

      private Provider<CityCardInteractor> interactorProvider;

      private Provider<CityCardRequestPresenter> requestPresenterProvider;

      /**
       * Reads the parent's provider fields, so it must run after component is assigned. The
       * constructor keeps that order; called earlier, it would dereference a null component.
       */
      @SuppressWarnings("unchecked")
      private void initializeProviders() {
        this.requestInteractorProvider = PresenterFactory.create(component.providerRepositoryProvider, component.providerSchedulerProvider);
        this.interactorProvider = CityCardInteractorFactory.create(requestInteractorProvider);
        this.requestPresenterProvider = DoubleCheck.provider(CityCardPresenterFactory.create(interactorProvider, component.providerStoreProvider));
      }

      @SuppressWarnings("unchecked")
      private PaymentSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
        initializeProviders();
      }

      /**
       * The address, identification and role-selection fragments receive the shared request
       * presenter plus the configuration. The enroll, form and personal-info fragments below
       * receive only the presenter.
       */
      private AddressStepFragment injectPaymentA(AddressStepFragment addressStepFragment) {
        AddressStepFragmentMembersInjector.injectPresenter(addressStepFragment, requestPresenterProvider.get());
        AddressStepFragmentMembersInjector.injectConfiguration(addressStepFragment, component.providerModuleProvider.get());
        return addressStepFragment;
      }

      private IdentificationStepFragment injectPaymentU(
          IdentificationStepFragment identificationStepFragment) {
        IdentificationStepFragmentMembersInjector.injectPresenter(identificationStepFragment, requestPresenterProvider.get());
        IdentificationStepFragmentMembersInjector.injectConfiguration(identificationStepFragment, component.providerModuleProvider.get());
        return identificationStepFragment;
      }

      private RoleSelectionStepFragment injectPaymentG(
          RoleSelectionStepFragment genderSelectionStepFragment) {
        RoleSelectionStepFragmentMembersInjector.injectPresenter(genderSelectionStepFragment, requestPresenterProvider.get());
        RoleSelectionStepFragmentMembersInjector.injectConfiguration(genderSelectionStepFragment, component.providerModuleProvider.get());
        return genderSelectionStepFragment;
      }

      /**
       * Unlike the step fragments, the description fragment gets a new CityCardEntryPresenter on
       * each injection, built over its own interactor and service, with the card and account
       * navigators.
       */
      private CityCardEntryPresenter createPaymentPresenter() {
        return new CityCardEntryPresenter(createPaymentSource(), component.providerStoreProvider.get(), component.providerFeatureProvider.get());
      }

      /**
       * Gives a new launcher per injection, wrapping the scoped tab navigator.
       */
      private LanlaToLauncher createPaymentService() {
        return new LanlaToLauncher(component.providerSessionProvider.get());
      }

      private CityCardInteractor createPaymentSource() {
        return CityCardInteractorFactory.newInstance(createPaymentRepository());
      }

      /**
       * Uses a fresh service from createRepository(), not the provider chain behind
       * requestInteractorProvider, so the entry presenter shares no service with the request
       * presenter.
       */
      private CityCardRequestInteractor createPaymentRepository() {
        return new CityCardRequestInteractor(component.createRepository(), component.providerSchedulerProvider.get());
      }

      private EnrollCardNumberStepFragment injectPaymentD(
          EnrollCardNumberStepFragment rastaId2StepFragment) {
        EnrollCardNumberStepFragmentMembersInjector.injectPresenter(rastaId2StepFragment, requestPresenterProvider.get());
        return rastaId2StepFragment;
      }

      private RequestDescriptionFragment injectPaymentH(
          RequestDescriptionFragment requestDescriptionFragment) {
        RequestDescriptionFragmentMembersInjector.injectPresenter(requestDescriptionFragment, createPaymentPresenter());
        return requestDescriptionFragment;
      }

      private RequestFinishFragment injectPaymentL(
          RequestFinishFragment requestFinishFragment) {
        RequestFinishFragmentMembersInjector.injectLauncher(requestFinishFragment, createPaymentService());
        return requestFinishFragment;
      }

      private RequestFormFragment injectPaymentN(RequestFormFragment requestFormFragment) {
        RequestFormFragmentMembersInjector.injectPresenter(requestFormFragment, requestPresenterProvider.get());
        return requestFormFragment;
      }

      private PersonalInfoStepFragment injectPaymentA0(
          PersonalInfoStepFragment personalInfoStepFragment) {
        PersonalInfoStepFragmentMembersInjector.injectPresenter(personalInfoStepFragment, requestPresenterProvider.get());
        return personalInfoStepFragment;
      }

      /**
       * The listener methods only perform member injection. The parameter type decides which
       * fragment is filled: for example, onItemSelected fills a RoleSelectionStepFragment and
       * onFailed a RequestFinishFragment.
       */
      @Override
      public void onItemSelected(RoleSelectionStepFragment genderSelectionStepFragment) {
        injectPaymentG(genderSelectionStepFragment);
      }

      @Override
      public void onCancelled(IdentificationStepFragment identificationStepFragment) {
        injectPaymentU(identificationStepFragment);
      }

      @Override
      public void onFailed(RequestFinishFragment requestFinishFragment) {
        injectPaymentL(requestFinishFragment);
      }

      @Override
      public void onSuccess(AddressStepFragment addressStepFragment) {
        injectPaymentA(addressStepFragment);
      }

      @Override
      public void onPageLoaded(PersonalInfoStepFragment personalInfoStepFragment) {
        injectPaymentA0(personalInfoStepFragment);
      }

      @Override
      public void onError(EnrollCardNumberStepFragment rastaId2StepFragment) {
        injectPaymentD(rastaId2StepFragment);
      }

      @Override
      public void onUpdated(RequestDescriptionFragment requestDescriptionFragment) {
        injectPaymentH(requestDescriptionFragment);
      }

      @Override
      public void onClosed(RequestFormFragment requestFormFragment) {
        injectPaymentN(requestFormFragment);
      }
    }

    /**
     * Each injection builds a full wifi chain: a WifiAccessRepositoryImpl over a fresh service,
     * the shared validation service and the scoped WifiAccessStorage, wrapped by
     * CarouselStateProvider.create, then a WifiAccessViewModel with the card, account and place
     * navigators. Injecting the same fragment twice gives it a second, unrelated view model.
     */
    private static final class CacheSubcomponentImpl implements PlaceDetailsListener {
      private final CacheSubcomponentImpl CacheSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      private CacheSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
      }

      private WifiAccessFragment injectCache(WifiAccessFragment wifiAccessFragment) {
        WifiAccessFragmentMembersInjector.injectContentSource(wifiAccessFragment, createCacheProvider());
        return wifiAccessFragment;
      }

      private WifiAccessViewModel createCacheProvider() {
        return new WifiAccessViewModel(createCacheFeature(), component.providerStoreProvider.get(), component.providerFeatureProvider.get(), component.providerHelperProvider.get());
      }

      private WifiAccessRepository createCacheFeature() {
        return CarouselStateProvider.create(createCacheSource());
      }

      private WifiAccessRepositoryImpl createCacheSource() {
        return new WifiAccessRepositoryImpl(component.createRepository(), component.providerSchedulerProvider.get(), component.providerPaymentProvider.get());
      }

      @Override
      public void onPlaceDetails(WifiAccessFragment wifiAccessFragment) {
        injectCache(wifiAccessFragment);
      }
    }

    /**
     * Builds the same presenter chain as CouponSubcomponentImpl, but it ends in a
     * ShortcutItemViewFactory and ShortcutItem. The two chains are written out separately, so a
     * change to one is not picked up by the other.
     */
    private static final class ReceiptSubcomponentImpl implements AddressHolder {
      private final ReceiptSubcomponentImpl ReceiptSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      private ReceiptSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
      }

      private CityCardDetailsInteractor createPresenterSource() {
        return InteractorFactory.create(createPresenterProvider());
      }

      private CityCardDetailsPresenter createPresenter() {
        return new CityCardDetailsPresenter(createPresenterSource(), component.providerStoreProvider.get(), component.providerModuleProvider.get());
      }

      private ShortcutItemViewFactory createReceiptFeature() {
        return new ShortcutItemViewFactory(createPresenter());
      }

      private CityCardDetailsInteractorImpl createPresenterProvider() {
        return new CityCardDetailsInteractorImpl(component.createRepository(), component.providerSchedulerProvider.get());
      }

      @Override
      public ShortcutItem getAddress() {
        return new ShortcutItem(createReceiptFeature());
      }
    }

    /**
     * Unlike the other subcomponents, this one hands out the component-wide scoped presenter
     * instead of building a new one per call.
     */
    private static final class CityCardSubcomponentImpl implements ResultListener {
      private final CityCardSubcomponentImpl CityCardSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      private CityCardSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
      }

      private CityCardViewFactory injectCityCard(CityCardViewFactory cityCardFragment) {
        CityCardViewFactoryMembersInjector.injectPresenter(cityCardFragment, component.providerDatabaseProvider.get());
        return cityCardFragment;
      }

      @Override
      public void onResult(CityCardViewFactory cityCardFragment) {
        injectCityCard(cityCardFragment);
      }
    }

    /**
     * Each repository() call builds a new WifiItemPresenter over the scoped card navigator,
     * wrapped in a WifiItemViewFactory and a WifiDashboardItem.
     */
    private static final class ProfileSubcomponentImpl implements RepositoryComponent {
      private final ProfileSubcomponentImpl ProfileSubcomponentImpl = this;

      private final CityCardComponentImpl component;

      private ProfileSubcomponentImpl(CityCardComponentImpl componentParam) {
        this.component = componentParam;
      }

      private WifiItemPresenter createProfileSource() {
        return new WifiItemPresenter(component.providerStoreProvider.get());
      }

      private WifiItemViewFactory createProfileFeature() {
        return new WifiItemViewFactory(createProfileSource());
      }

      @Override
      public WifiDashboardItem repository() {
        return new WifiDashboardItem(createProfileFeature());
      }
    }
  }

  /**
   * All three modules are required and have no defaults. Setting one twice keeps the last value.
   * build() can be called repeatedly; each call gives an independent component with its own scoped
   * objects but the same module instances.
   */
  public static final class CityCardComponentBuilder {
    private CityCardDependencies dataModule;

    private CityCardConfigurationHolder networkModule;

    private CityCardNetworkModule contextModule;

    private CityCardComponentBuilder() {
    }

    /**
     * The setter names differ from the types: dataModule takes the CityCardDependencies,
     * networkModule the configuration holder, and contextModule the network module. Null is
     * rejected at once with a NullPointerException.
     */
    public CityCardComponentBuilder dataModule(CityCardDependencies dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public CityCardComponentBuilder networkModule(CityCardConfigurationHolder networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public CityCardComponentBuilder contextModule(CityCardNetworkModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public CityCardComponent build() {
      // A module whose setter was never called makes build() throw IllegalStateException naming
      // its class, before any provider is built.
      Preconditions.checkBuilderRequirement(dataModule, CityCardDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, CityCardConfigurationHolder.class);
      Preconditions.checkBuilderRequirement(contextModule, CityCardNetworkModule.class);
      return new CityCardComponentImpl(dataModule, networkModule, contextModule);
    }
  }
}
