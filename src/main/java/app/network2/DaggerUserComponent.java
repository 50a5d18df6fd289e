/*
 * Wires the user feature's object graph. A Builder collects five caller-set modules plus a default
 * LoginStateAdapterProvider, and build() checks them and creates UserComponentImpl, whose
 * initialize() chains providers from the network, configuration and dependency modules. Values
 * meant to be shared are wrapped in DoubleCheck, so each is created once per component, while the
 * rest are rebuilt on every request. The component hands out feature injectors that keep a
 * reference back to it. Each injector builds new presenters or view models for one fragment type
 * from the shared providers plus newly created helpers, and nothing is resolved until a get() or
 * inject call runs.
 */
package app.network2;

import account.AccountRepositoryImpl;
import account.UserModuleMembersInjector;
import activation.ActivationFeatureInjector;
import activationdomain.ActivateInteractor;
import activationinteractor.ActivationInteractorImpl;
import com.obrevik.user.activation.presentation.ActivateUserPresenter;
import user.activation.ActivationFragment;
import activationui.ActivationFragmentInjector;
import app.ui.AnalyticsLogger;
import android.content.Context;
import app.lorderel.LordeRelLocalStore;
import app.lorderel.LordeRelRepository;
import app.lorderel.LordeRelRepositoryImpl;
import cart.CartFeatureInjector;
import auth.credentials.AccountManagerFactory;
import com.obrevik.user.UserFactory;
import com.obrevik.user.UserModule;
import com.obrevik.user.network.LordeRelWebService;
import com.obrevik.user.network.IAMWebService;
import com.obrevik.user.network.UserWebService;
import app.article.group.ArticleRepository;
import login.credentials.CredentialsGateway;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import editprofile.LordeRelFragment;
import editprofile.LordeRelFragmentInjector;
import editprofile.EditContactDetailsFragment;
import editprofile.EditContactDetailsInjector;
import editprofile.EditProfileFragment;
import editprofile.EditProfileInjector;
import editprofile.SelfDeleteCompletedFragment;
import editprofile.SelfDeleteCompletedInjector;
import editprofile.SelfDeleteFragment;
import editprofile.SelfDeleteInjector;
import event.EventFeatureInjector;
import app.forgottenpassword.ForgottenPasswordPresenter;
import app.emailform.EmailFormSheetFragment;
import forgottenpasswordui.ForgottenPasswordInjector;
import javax.inject.Provider;
import login.LoginFeatureInjector;
import app.user.login.LoginPresenter;
import user.changepassword.presentation.ChangePasswordPresenter;
import changepassword.ChangePasswordSheet;
import loginsheetui.LoginSheetFragmentInjector;
import app.login.LoginSheetFragment;
import loginui.LoginFragmentInjector;
import app.navigation3.AccountNavigator;
import app.navigation3.TabNavigator;
import app.navigation3.TermsNavigator;
import product.ProductFeatureInjector;
import profile.ProfileFeatureInjector;
import profile.ProfileServiceImpl;
import user.profile2.LordeRelPresenter;
import user.profile2.EditProfilePresenter;
import user.profile2.SelfDeletePresenter;
import profile.ProfileService;
import receipt.ReceiptFeatureInjector;
import user.resetpassword.ResetPasswordPresenter;
import app.user.resetpassword.ResetPasswordSheetFragment;
import receiptui.ReceiptFragmentInjector;
import registration.RegistrationFeatureInjector;
import registration.RegistrationModule;
import user.registration.DefaultRegistrationInteractor;
import user.registration.RegistrationInteractor;
import registration.state.RegistrationViewModel;
import registrationui.RegistrationFragmentInjector;
import retrofit2.Retrofit;
import session.LoginState;
import auth.smartlock.EmailPreferences;
import smartlock.EmailPreferencesFactory;
import auth.smartlock.EmailRepository;
import smartlock.GmsSmartLockFactory;
import auth.smartlock.GmsSmartLockRepository;
import auth.smartlock.SmartLockRepository;
import j20.LoginStatePersister;
import token.TokenInterceptorFactory;
import user.network.AreaOfInterestApi;
import user.network.UserAccountApi;
import myprofile.ProfilePresenter;
import user.profile.ProfileFragment;
import userprofileui.ProfileFragmentInjector;

public final class DaggerUserComponent {
   /**
    * Every module except LoginStateAdapterProvider must be set on the returned Builder before
    * build() is called.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Holds the provider chain for one component instance. Fields are assigned only in
    * initialize(), which the constructor calls, so they are non-null once construction returns.
    * The private helper methods below build network and LordeRel objects directly from the modules
    * instead of reading the cached providers.
    */
   private static final class UserComponentImpl implements UserComponent {
      /**
       * Unscoped: each get() asks the UserNetworkModule again, and a client is shared only where a
       * DoubleCheck provider captured one on its first get().
       */
      private Provider<okhttp3.OkHttpClient> httpClientProvider;
      private Provider<com.squareup.moshi.Moshi> jsonParserProvider;
      private Provider<Retrofit> iamRetrofitProvider;
      private Provider<Retrofit> userRetrofitProvider;
      private Provider<IAMWebService> iamWebServiceProvider;
      private Provider<UserWebService> userWebServiceProvider;
      private Provider<UserAccountApi> userAccountApiProvider;
      private Provider<UserModule.UserModuleConfiguration> userModuleBuilderProvider;
      private Provider<AccountNavigator> accountNavigatorProvider;
      private Provider<AnalyticsLogger> analyticsLoggerProvider;
      private Provider<Context> contextProvider;
      private Provider<com.squareup.moshi.JsonAdapter<LoginState>> loginStateJsonAdapterProvider;
      private Provider<LoginStatePersister> tokenInterceptorProvider;
      private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;
      private Provider<GmsSmartLockRepository> gmsSmartLockRepositoryProvider;
      private Provider<SmartLockRepository> smartLockRepositoryProvider;
      private Provider<EmailPreferences> emailPreferencesProvider;
      private Provider<EmailRepository> emailRepositoryProvider;
      private Provider<TermsNavigator> termsNavigatorProvider;
      private Provider<TabNavigator> tabNavigatorProvider;
      private Provider<UserModule> userModuleProvider;
      private Provider<ArticleRepository> articleRepositoryProvider;
      /**
       * Passed to each feature injector so that injector reads this component's scoped providers
       * rather than building its own.
       */
      private final UserComponentImpl userComponentImpl = this;
      /**
       * Both modules are kept as fields because the helper methods below call them directly on
       * every request.
       */
      private final LordeRelModule lordeRelModule;
      private final UserNetworkModule userNetworkModule;

      private UserComponentImpl(
         UserDependencies navigator,
         UserNetworkModule networkModule,
         UserModuleConfigHolder userConfiguration,
         LoginStateAdapterProvider loginStateAdapterProvider,
         LordeRelModule lordeRelModule,
         ContentServiceProvider contentServiceProvider
      ) {
         this.lordeRelModule = lordeRelModule;
         this.userNetworkModule = networkModule;
         // Providers are created during construction, so no injector can ever observe an
         // unassigned provider field.
         initialize(navigator, networkModule, userConfiguration, loginStateAdapterProvider, lordeRelModule, contentServiceProvider);
      }

      private void initialize(
         UserDependencies navigator,
         UserNetworkModule networkModule,
         UserModuleConfigHolder userConfiguration,
         LoginStateAdapterProvider loginStateAdapterProvider,
         LordeRelModule lordeRelModule,
         ContentServiceProvider contentServiceProvider
      ) {
         // Order matters: each create call stores the provider objects it is given. A dependency
         // such as httpClientProvider must therefore be assigned before the providers that take
         // it, and moving a line above its inputs would store null and fail later inside get().
         this.httpClientProvider = InterceptorProviderFactory.create(networkModule);
         this.jsonParserProvider = NetworkConfigProviderFactory.create(networkModule);
         // The IAM and user Retrofit providers share the same client and Moshi providers but call
         // different module methods.
         this.iamRetrofitProvider = RetrofitClientProviderFactory.create(networkModule, this.httpClientProvider, this.jsonParserProvider);
         this.userRetrofitProvider = RetrofitProvider.create(networkModule, this.httpClientProvider, this.jsonParserProvider);
         this.iamWebServiceProvider = IAMWebServiceProviderFactory.create(networkModule, this.iamRetrofitProvider);
         this.userWebServiceProvider = UserWebServiceProvider.create(networkModule, this.userRetrofitProvider);
         // Not scoped, so each get() builds a new UserAccountApi together with new Retrofit and
         // web service objects beneath it.
         this.userAccountApiProvider = UserRepositoryProvider.create(
            networkModule, this.iamRetrofitProvider, this.userRetrofitProvider, this.iamWebServiceProvider, this.userWebServiceProvider
         );
         // From here most providers are wrapped in DoubleCheck, which creates the value on the
         // first get() and returns that same instance for the life of this component.
         this.userModuleBuilderProvider = DoubleCheck.provider(UserModuleBuilderProvider.create(userConfiguration));
         // Navigators come from UserDependencies and are scoped, so every presenter built by any
         // injector receives the same AccountNavigator, TermsNavigator and TabNavigator.
         this.accountNavigatorProvider = DoubleCheck.provider(AccountNavigatorProxyFactory.create(navigator));
         this.analyticsLoggerProvider = DoubleCheck.provider(AnalyticsProvider.create(navigator));
         this.contextProvider = DoubleCheck.provider(ContextProvider.create(navigator));
         // Left unscoped, but it is read only by the scoped provider on the next line, so its
         // get() runs once per component.
         this.loginStateJsonAdapterProvider = ConfigProvider.create(loginStateAdapterProvider);
         this.tokenInterceptorProvider = DoubleCheck.provider(TokenInterceptorFactory.create(this.contextProvider, this.loginStateJsonAdapterProvider));
         // DoubleCheck ensures UserFactory runs once per component. Every later injection reuses
         // the AccountRepositoryImpl built from the values obtained at that first get(), even
         // though some of its input providers are unscoped.
         this.accountRepositoryImplProvider = DoubleCheck.provider(
            UserFactory.create(
               this.userAccountApiProvider,
               this.userModuleBuilderProvider,
               this.httpClientProvider,
               this.accountNavigatorProvider,
               this.analyticsLoggerProvider,
               this.tokenInterceptorProvider
            )
         );
         // Unscoped, but only read through the scoped SmartLockRepository provider on the next
         // line.
         this.gmsSmartLockRepositoryProvider = GmsSmartLockFactory.create(this.contextProvider);
         this.smartLockRepositoryProvider = DoubleCheck.provider(RepositoryProvider.create(navigator, this.gmsSmartLockRepositoryProvider));
         // Unscoped, but only read through the scoped EmailRepository provider on the next line.
         this.emailPreferencesProvider = EmailPreferencesFactory.create(this.contextProvider);
         this.emailRepositoryProvider = DoubleCheck.provider(ServiceProvider.create(navigator, this.emailPreferencesProvider));
         this.termsNavigatorProvider = DoubleCheck.provider(SessionProvider.create(navigator));
         this.tabNavigatorProvider = DoubleCheck.provider(TabNavigatorProxyFactory.create(navigator));
         this.userModuleProvider = DoubleCheck.provider(UserModuleProviderFactory.create(navigator));
         // ArticleRepository is the only value drawn from ContentServiceProvider, and only
         // profileService() reads it.
         this.articleRepositoryProvider = DoubleCheck.provider(ArticleRepositoryProviderFactory.create(contentServiceProvider));
      }

      /**
       * Fills a caller-created UserModule with the shared AccountRepositoryImpl; calling it twice
       * injects the same instance again rather than a new one.
       */
      private UserModule injectUserModule(UserModule module) {
         UserModuleMembersInjector.injectUserService(module, this.accountRepositoryImplProvider.get());
         return module;
      }

      /**
       * Builds a Retrofit straight from the module on every call, bypassing iamRetrofitProvider,
       * so no caching happens on this path used by userAccountApi() and iamWebService().
       */
      private Retrofit iamRetrofit() {
         UserNetworkModule networkModule = this.userNetworkModule;
         return RetrofitClientProviderFactory.provide(
            networkModule, InterceptorProviderFactory.provide(networkModule), NetworkConfigProviderFactory.provide(this.userNetworkModule)
         );
      }

      /**
       * Like iamRetrofit(), this asks the module for a new client, Moshi and Retrofit on each
       * call.
       */
      private Retrofit userRetrofit() {
         UserNetworkModule networkModule = this.userNetworkModule;
         return RetrofitProvider.provideUserRetrofit(
            networkModule, InterceptorProviderFactory.provide(networkModule), NetworkConfigProviderFactory.provide(this.userNetworkModule)
         );
      }

      /**
       * Creates a new LordeRelLocalStore per call from the component's single scoped Context and a
       * Moshi freshly requested from the module.
       */
      private LordeRelLocalStore lordeRelLocalStore() {
         return new LordeRelLocalStore(this.contextProvider.get(), NetworkConfigProviderFactory.provide(this.userNetworkModule));
      }

      /**
       * The LordeRel module builds the Retrofit itself, while the client and Moshi still come from
       * the user network module.
       */
      private Retrofit lordeRelRetrofit() {
         return RetrofitProviderFactory.provide(
            this.lordeRelModule,
            InterceptorProviderFactory.provide(this.userNetworkModule),
            NetworkConfigProviderFactory.provide(this.userNetworkModule)
         );
      }

      /**
       * Worked cost of one call: iamRetrofit() and userRetrofit() run here and again inside
       * iamWebService() and userWebService(). A single UserAccountApi therefore needs four
       * Retrofit builds, with four client and four Moshi requests to the module.
       */
      private UserAccountApi userAccountApi() {
         return UserRepositoryProvider.provideUserAccountApi(this.userNetworkModule, iamRetrofit(), userRetrofit(), iamWebService(), userWebService());
      }

      /**
       * Builds a new user Retrofit each time it is called.
       */
      private UserWebService userWebService() {
         return UserWebServiceProvider.provideUserWebService(this.userNetworkModule, userRetrofit());
      }

      /**
       * Returns a newly built repository on every call; nothing in this component caches it.
       */
      private LordeRelRepository lordeRelRepository() {
         return lordeRelRepositoryImpl();
      }

      private AreaOfInterestApi areaOfInterestApi() {
         // lordeRelRetrofit() runs here and again inside lordeRelWebService(), so each
         // AreaOfInterestApi is built from two separate Retrofit instances.
         return LordeRelServiceProviderFactory.provide(this.lordeRelModule, lordeRelRetrofit(), lordeRelWebService());
      }

      private LordeRelWebService lordeRelWebService() {
         return LordeRelWebServiceProviderFactory.provide(this.lordeRelModule, lordeRelRetrofit());
      }

      /**
       * Combines a fresh AreaOfInterestApi with a fresh local store; only the Context inside the
       * store is shared across calls.
       */
      private LordeRelRepositoryImpl lordeRelRepositoryImpl() {
         return new LordeRelRepositoryImpl(areaOfInterestApi(), lordeRelLocalStore());
      }

      private IAMWebService iamWebService() {
         return IAMWebServiceProviderFactory.provide(this.userNetworkModule, iamRetrofit());
      }

      /**
       * Each call returns a new injector object, but all of them read this component's scoped
       * providers. For example, two ProfileFeatureInjector instances still hand out the same
       * AccountRepositoryImpl.
       */
      @Override
      public ProfileFeatureInjector profileFeatureInjector() {
         return new ProfileFeatureInjectorImpl(this.userComponentImpl);
      }

      @Override
      public ReceiptFeatureInjector receiptFeatureInjector() {
         return new ReceiptFeatureInjectorImpl(this.userComponentImpl);
      }

      @Override
      public LoginFeatureInjector loginFeatureInjector() {
         return new LoginFeatureInjectorImpl(this.userComponentImpl);
      }

      @Override
      public CartFeatureInjector cartFeatureInjector() {
         return new CartFeatureInjectorImpl(this.userComponentImpl);
      }

      @Override
      public ProductFeatureInjector productFeatureInjector() {
         return new ProductFeatureInjectorImpl(this.userComponentImpl);
      }

      /**
       * Member injection for a UserModule created elsewhere; the work happens in injectUserModule.
       */
      @Override
      public void inject(UserModule module) {
         injectUserModule(module);
      }

      @Override
      public EventFeatureInjector eventFeatureInjector() {
         return new EventFeatureInjectorImpl(this.userComponentImpl);
      }

      @Override
      public ActivationFeatureInjector activationFeatureInjector() {
         return new ActivationFeatureInjectorImpl(this.userComponentImpl);
      }

      @Override
      public RegistrationFeatureInjector registrationFeatureInjector() {
         return new RegistrationFeatureInjectorImpl(this.userComponentImpl);
      }
   }

   /**
    * Injects ResetPasswordSheetFragment. Each inject call creates a new ResetPasswordPresenter,
    * while its account repository, navigator and email repository are the component's shared
    * instances.
    */
   private static final class ReceiptFeatureInjectorImpl implements ReceiptFeatureInjector {
      private final ReceiptFeatureInjectorImpl receiptFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private ReceiptFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      private ResetPasswordSheetFragment injectReceiptFragment(ResetPasswordSheetFragment fragment) {
         ReceiptFragmentInjector.injectPresenter(fragment, receiptPresenter());
         return fragment;
      }

      private ResetPasswordPresenter receiptPresenter() {
         return new ResetPasswordPresenter(
            this.userComponentImpl.accountRepositoryImplProvider.get(),
            this.userComponentImpl.accountNavigatorProvider.get(),
            this.userComponentImpl.emailRepositoryProvider.get()
         );
      }

      @Override
      public void inject(ResetPasswordSheetFragment fragment) {
         injectReceiptFragment(fragment);
      }
   }

   /**
    * Serves EmailFormSheetFragment with a ForgottenPasswordPresenter built for each injection from
    * four scoped values.
    */
   private static final class ProductFeatureInjectorImpl implements ProductFeatureInjector {
      private final ProductFeatureInjectorImpl productFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private ProductFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      private ForgottenPasswordPresenter forgottenPasswordPresenter() {
         return new ForgottenPasswordPresenter(
            this.userComponentImpl.accountRepositoryImplProvider.get(),
            this.userComponentImpl.emailRepositoryProvider.get(),
            this.userComponentImpl.accountNavigatorProvider.get(),
            this.userComponentImpl.tabNavigatorProvider.get()
         );
      }

      private EmailFormSheetFragment injectForgottenPasswordFragment(EmailFormSheetFragment fragment) {
         ForgottenPasswordInjector.injectPresenter(fragment, forgottenPasswordPresenter());
         return fragment;
      }

      @Override
      public void inject(EmailFormSheetFragment fragment) {
         injectForgottenPasswordFragment(fragment);
      }
   }

   /**
    * Each injection builds a new presenter, a new interactor and a new UserAccountApi, the last
    * through the component's direct helper rather than its provider.
    */
   private static final class ActivationFeatureInjectorImpl implements ActivationFeatureInjector {
      private final ActivationFeatureInjectorImpl activationFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private ActivationFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      /**
       * The interface type is met by the concrete ActivationInteractorImpl with no extra wrapping.
       */
      private ActivateInteractor activationInteractor() {
         return activationInteractorImpl();
      }

      private ActivateUserPresenter activatePresenter() {
         return new ActivateUserPresenter(activationInteractor(), this.userComponentImpl.accountNavigatorProvider.get());
      }

      private ActivationInteractorImpl activationInteractorImpl() {
         return new ActivationInteractorImpl(this.userComponentImpl.userAccountApi(), this.userComponentImpl.emailRepositoryProvider.get());
      }

      private ActivationFragment injectActivationFragment(ActivationFragment fragment) {
         ActivationFragmentInjector.injectPresenter(fragment, activatePresenter());
         return fragment;
      }

      @Override
      public void inject(ActivationFragment fragment) {
         injectActivationFragment(fragment);
      }
   }

   /**
    * Uses the fully qualified lorderel.ui.LordeRelFragment because the simple name
    * LordeRelFragment is imported from editprofile for the profile injector.
    */
   private static final class RegistrationFeatureInjectorImpl implements RegistrationFeatureInjector {
      private final RegistrationFeatureInjectorImpl registrationFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private RegistrationFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      private lorderel.ui.LordeRelFragment injectRegistrationFragment(lorderel.ui.LordeRelFragment fragment) {
         // The view model is built first, so an exception anywhere in its account or LordeRel
         // graph is thrown before the configuration is injected.
         RegistrationFragmentInjector.injectViewModel(fragment, registrationViewModel());
         RegistrationFragmentInjector.injectUserModuleBuilder(fragment, this.userComponentImpl.userModuleBuilderProvider.get());
         return fragment;
      }

      private DefaultRegistrationInteractor defaultRegistrationInteractor() {
         return new DefaultRegistrationInteractor(this.userComponentImpl.userAccountApi(), this.userComponentImpl.emailRepositoryProvider.get());
      }

      private RegistrationInteractor registrationInteractor() {
         // The default interactor passes through RegistrationModule.providesInteractor, and the
         // view model gets whatever that method returns.
         return RegistrationModule.providesInteractor(defaultRegistrationInteractor());
      }

      /**
       * Trace for one injection: one new UserAccountApi (four Retrofit builds, see
       * userAccountApi), one new LordeRelRepository (two more Retrofit builds), a Moshi request
       * for the view model itself, and four scoped values reused from the component.
       */
      private RegistrationViewModel registrationViewModel() {
         return new RegistrationViewModel(
            registrationInteractor(),
            this.userComponentImpl.accountNavigatorProvider.get(),
            this.userComponentImpl.termsNavigatorProvider.get(),
            this.userComponentImpl.tabNavigatorProvider.get(),
            this.userComponentImpl.lordeRelRepository(),
            NetworkConfigProviderFactory.provide(this.userComponentImpl.userNetworkModule)
         );
      }

      @Override
      public void inject(lorderel.ui.LordeRelFragment fragment) {
         injectRegistrationFragment(fragment);
      }
   }

   /**
    * One AccountManagerFactory exists for each injector instance and is reused by every credentialsGateway()
    * call.
    */
   private static final class CartFeatureInjectorImpl implements CartFeatureInjector {
      private final CartFeatureInjectorImpl cartFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;
      private final AccountManagerFactory cartModule;

      private CartFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
         this.cartModule = new AccountManagerFactory();
      }

      /**
       * Built per injection, and each call also creates a new CredentialsGateway.
       */
      private ChangePasswordPresenter loginSheetPresenter() {
         return new ChangePasswordPresenter(
            credentialsGateway(), this.userComponentImpl.accountRepositoryImplProvider.get(), this.userComponentImpl.accountNavigatorProvider.get()
         );
      }

      /**
       * Gateways created through the same factory all receive the one SmartLockRepository, because
       * its provider is scoped.
       */
      private CredentialsGateway credentialsGateway() {
         return this.cartModule.create(this.userComponentImpl.smartLockRepositoryProvider.get());
      }

      private ChangePasswordSheet injectLoginSheetFragment(ChangePasswordSheet fragment) {
         LoginSheetFragmentInjector.injectPresenter(fragment, loginSheetPresenter());
         return fragment;
      }

      @Override
      public void inject(ChangePasswordSheet fragment) {
         injectLoginSheetFragment(fragment);
      }
   }

   /**
    * Covers five fragment types. EditContactDetails and EditProfile both get an
    * EditProfilePresenter, and SelfDelete and SelfDeleteCompleted both get a SelfDeletePresenter,
    * but every inject call builds its own presenter instance.
    */
   private static final class ProfileFeatureInjectorImpl implements ProfileFeatureInjector {
      private final ProfileFeatureInjectorImpl profileFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private ProfileFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      private EditContactDetailsFragment injectEditContactDetailsFragment(EditContactDetailsFragment fragment) {
         EditContactDetailsInjector.injectPresenter(fragment, editProfilePresenter());
         EditContactDetailsInjector.injectUserModuleBuilder(fragment, this.userComponentImpl.userModuleBuilderProvider.get());
         return fragment;
      }

      private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
         EditProfileInjector.injectPresenter(fragment, editProfilePresenter());
         // The client is requested from the module here rather than taken from the component's
         // providers.
         EditProfileInjector.injectHttpClient(fragment, InterceptorProviderFactory.provide(this.userComponentImpl.userNetworkModule));
         EditProfileInjector.injectUserModule(fragment, this.userComponentImpl.userModuleProvider.get());
         EditProfileInjector.injectUserModuleBuilder(fragment, this.userComponentImpl.userModuleBuilderProvider.get());
         return fragment;
      }

      /**
       * Gets a fresh LordeRelRepository and Moshi per injection, along with the shared account
       * repository and navigator.
       */
      private LordeRelPresenter lordeRelPresenter() {
         return new LordeRelPresenter(
            this.userComponentImpl.accountRepositoryImplProvider.get(),
            this.userComponentImpl.lordeRelRepository(),
            NetworkConfigProviderFactory.provide(this.userComponentImpl.userNetworkModule),
            this.userComponentImpl.accountNavigatorProvider.get()
         );
      }

      /**
       * A new ProfileServiceImpl is created per call, so editProfilePresenter and
       * selfDeletePresenter each hold their own.
       */
      private ProfileService profileService() {
         return new ProfileServiceImpl(
            this.userComponentImpl.accountRepositoryImplProvider.get(), this.userComponentImpl.articleRepositoryProvider.get()
         );
      }

      /**
       * Example: accountRepositoryImplProvider.get() is called here and again inside
       * profileService(), and both calls return the same scoped AccountRepositoryImpl.
       */
      private EditProfilePresenter editProfilePresenter() {
         return new EditProfilePresenter(
            this.userComponentImpl.accountRepositoryImplProvider.get(),
            profileService(),
            this.userComponentImpl.accountNavigatorProvider.get(),
            this.userComponentImpl.tabNavigatorProvider.get()
         );
      }

      private LordeRelFragment injectLordeRelFragment(LordeRelFragment fragment) {
         LordeRelFragmentInjector.injectPresenter(fragment, lordeRelPresenter());
         return fragment;
      }

      private SelfDeleteFragment injectSelfDeleteFragment(SelfDeleteFragment fragment) {
         SelfDeleteInjector.injectPresenter(fragment, selfDeletePresenter());
         return fragment;
      }

      private SelfDeleteCompletedFragment injectSelfDeleteCompletedFragment(SelfDeleteCompletedFragment fragment) {
         SelfDeleteCompletedInjector.injectPresenter(fragment, selfDeletePresenter());
         return fragment;
      }

      private SelfDeletePresenter selfDeletePresenter() {
         return new SelfDeletePresenter(
            profileService(), this.userComponentImpl.accountNavigatorProvider.get(), this.userComponentImpl.tabNavigatorProvider.get()
         );
      }

      @Override
      public void inject(SelfDeleteCompletedFragment fragment) {
         injectSelfDeleteCompletedFragment(fragment);
      }

      @Override
      public void inject(EditContactDetailsFragment fragment) {
         injectEditContactDetailsFragment(fragment);
      }

      @Override
      public void inject(EditProfileFragment fragment) {
         injectEditProfileFragment(fragment);
      }

      @Override
      public void inject(SelfDeleteFragment fragment) {
         injectSelfDeleteFragment(fragment);
      }

      @Override
      public void inject(LordeRelFragment fragment) {
         injectLordeRelFragment(fragment);
      }
   }

   /**
    * Injects ProfileFragment with a new ProfilePresenter, a client from the module, and the scoped
    * UserModule and configuration.
    */
   private static final class EventFeatureInjectorImpl implements EventFeatureInjector {
      private final EventFeatureInjectorImpl eventFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private EventFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
         ProfileFragmentInjector.injectPresenter(fragment, profilePresenter());
         ProfileFragmentInjector.injectHttpClient(fragment, InterceptorProviderFactory.provide(this.userComponentImpl.userNetworkModule));
         ProfileFragmentInjector.injectUserModule(fragment, this.userComponentImpl.userModuleProvider.get());
         ProfileFragmentInjector.injectUserModuleBuilder(fragment, this.userComponentImpl.userModuleBuilderProvider.get());
         return fragment;
      }

      private ProfilePresenter profilePresenter() {
         return new ProfilePresenter(
            this.userComponentImpl.accountRepositoryImplProvider.get(),
            this.userComponentImpl.accountNavigatorProvider.get(),
            this.userComponentImpl.tabNavigatorProvider.get()
         );
      }

      @Override
      public void inject(ProfileFragment fragment) {
         injectProfileFragment(fragment);
      }
   }

   private static final class LoginFeatureInjectorImpl implements LoginFeatureInjector {
      private final LoginFeatureInjectorImpl loginFeatureInjectorImpl = this;
      private final UserComponentImpl userComponentImpl;

      private LoginFeatureInjectorImpl(UserComponentImpl userComponentImpl) {
         this.userComponentImpl = userComponentImpl;
      }

      private LoginSheetFragment injectLoginFragment(LoginSheetFragment fragment) {
         LoginFragmentInjector.injectPresenter(fragment, loginPresenter());
         LoginFragmentInjector.injectUserModuleBuilder(fragment, this.userComponentImpl.userModuleBuilderProvider.get());
         return fragment;
      }

      /**
       * Reads the scoped SmartLockRepository, so every LoginPresenter shares one instance.
       */
      private SmartLockRepository credentialsInteractor() {
         return this.userComponentImpl.smartLockRepositoryProvider.get();
      }

      /**
       * Arguments are resolved left to right. The LordeRel repository and Moshi are new on every
       * call, and the other five come from scoped providers.
       */
      private LoginPresenter loginPresenter() {
         return new LoginPresenter(
            credentialsInteractor(),
            this.userComponentImpl.accountRepositoryImplProvider.get(),
            this.userComponentImpl.emailRepositoryProvider.get(),
            this.userComponentImpl.accountNavigatorProvider.get(),
            this.userComponentImpl.termsNavigatorProvider.get(),
            this.userComponentImpl.lordeRelRepository(),
            NetworkConfigProviderFactory.provide(this.userComponentImpl.userNetworkModule)
         );
      }

      @Override
      public void inject(LoginSheetFragment fragment) {
         injectLoginFragment(fragment);
      }
   }

   /**
    * Setters reject null immediately through checkNotNull, while build() reports any required
    * module that was never set.
    */
   public static final class Builder {
      private UserDependencies navigator;
      private UserNetworkModule networkModule;
      private UserModuleConfigHolder userConfiguration;
      private LoginStateAdapterProvider loginStateAdapterProvider;
      private LordeRelModule lordeRelModule;
      private ContentServiceProvider contentServiceProvider;

      private Builder() {
      }

      public UserComponent build() {
         // checkBuilderRequirement throws IllegalStateException naming the missing class, so a
         // forgotten setter fails here rather than at the first injection.
         Preconditions.checkBuilderRequirement(this.navigator, UserDependencies.class);
         Preconditions.checkBuilderRequirement(this.networkModule, UserNetworkModule.class);
         Preconditions.checkBuilderRequirement(this.userConfiguration, UserModuleConfigHolder.class);
         // This module has no setter, so a default instance is used.
         if (this.loginStateAdapterProvider == null) {
            this.loginStateAdapterProvider = new LoginStateAdapterProvider();
         }

         Preconditions.checkBuilderRequirement(this.lordeRelModule, LordeRelModule.class);
         Preconditions.checkBuilderRequirement(this.contentServiceProvider, ContentServiceProvider.class);
         // The component keeps references to these modules, so later setter calls do not affect a
         // built component. A second build() makes an independent component with its own scoped
         // instances but reuses the same default LoginStateAdapterProvider.
         return new UserComponentImpl(
            this.navigator, this.networkModule, this.userConfiguration, this.loginStateAdapterProvider, this.lordeRelModule, this.contentServiceProvider
         );
      }

      public Builder lordeRelModule(LordeRelModule lordeRelModule) {
         this.lordeRelModule = Preconditions.checkNotNull(lordeRelModule);
         return this;
      }

      public Builder contentServiceProvider(ContentServiceProvider contentServiceProvider) {
         this.contentServiceProvider = Preconditions.checkNotNull(contentServiceProvider);
         return this;
      }

      public Builder userConfiguration(UserModuleConfigHolder userConfiguration) {
         this.userConfiguration = Preconditions.checkNotNull(userConfiguration);
         return this;
      }

      public Builder navigator(UserDependencies navigator) {
         this.navigator = Preconditions.checkNotNull(navigator);
         return this;
      }

      public Builder networkModule(UserNetworkModule networkModule) {
         this.networkModule = Preconditions.checkNotNull(networkModule);
         return this;
      }
   }
}
