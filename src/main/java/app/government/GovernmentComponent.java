/*
 * Wires the government feature's object graph by hand from four modules. The Builder collects
 * those modules, and build() produces a GovernmentComponentImpl. Its initialize step links
 * provider objects in dependency order: OkHttpClient and Moshi feed Retrofit, Retrofit feeds the
 * web service, and both feed the service repository. Two injector types then read from that graph.
 * ServiceInjectorImpl fills PlaceDetailsFragment fields when an item is selected, and
 * ViewInjectorImpl fills GovernmentServiceListFragment fields. Values held in DoubleCheck wrappers
 * are shared by everything created from one component instance.
 */
package app.government;

import app.di.presenters.PlaceDetailsFragment;
import app.di.presenters.PresenterInjector;
import app.events.listeners.ItemSelectionListener;
import app.government2.GovernmentServicesViewModel;
import app.image.ImageRepository;
import app.navigation2.BackPresenter;
import app.navigation3.PlaceNavigator;

import government.GovernmentRepository;
import government.GovernmentRepositoryFactory;
import government.GovernmentSource;
import government.servicelist.ui.GovernmentInjector;
import government.servicelist.ui.GovernmentServiceListFragment;
import government.services.GovernmentServiceRepository;

import government.di.GovernmentSourceFactory;
import government.di.ViewInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.obrevik.government.GovernmentModule;
import com.obrevik.government.network.GovernmentWebService;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GovernmentComponent {
    /**
     * Each call starts an empty builder. All four modules must be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GovernmentModuleComponent userModule;

        private GovernmentNetworkModule networkModule;

        private GovernmentFeatureProvider authModule;

        private GovernmentConfigHolder appModule;

        private Builder() {
        }

        public GovernmentDependencies build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing module
            // class. A builder with any of the four setters skipped therefore fails here, not
            // later inside a provider.
            Preconditions.checkBuilderRequirement(userModule, GovernmentModuleComponent.class);
            Preconditions.checkBuilderRequirement(networkModule, GovernmentNetworkModule.class);
            Preconditions.checkBuilderRequirement(authModule, GovernmentFeatureProvider.class);
            Preconditions.checkBuilderRequirement(appModule, GovernmentConfigHolder.class);
            return new GovernmentComponentImpl(userModule, networkModule, authModule, appModule);
        }

        public Builder appModule(GovernmentConfigHolder appModule) {
            // Null is rejected at once via checkNotNull. Calling a setter twice keeps only the
            // last module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder userModule(GovernmentModuleComponent userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder networkModule(GovernmentNetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder authModule(GovernmentFeatureProvider authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }
    }

    /**
     * Holds every provider for one built graph. The DoubleCheck-wrapped providers cache their
     * first value for this instance's lifetime. The injectors it hands out all point back to it,
     * so they see the same cached configuration, navigator and image repository.
     */
    private static final class GovernmentComponentImpl implements GovernmentDependencies {
        /**
         * Set to this in the constructor and passed to each injector it creates.
         */
        private final GovernmentComponentImpl component;

        /**
         * Provides the OkHttpClient despite its name; it is built by ConverterProvider.
         */
        private Provider<OkHttpClient> converterProvider;

        /**
         * Provides the Moshi instance despite its name; it is built by OkHttpProvider.
         */
        private Provider<Moshi> okHttpProvider;

        private Provider<GovernmentModule.GovernmentConfiguration> governmentModuleProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<GovernmentWebService> webServiceProvider;

        private Provider<GovernmentServiceRepository> repositoryProvider;

        private Provider<PlaceNavigator> userProvider;

        private Provider<ImageRepository> authProvider;

        private GovernmentComponentImpl(GovernmentModuleComponent userModule,
                                        GovernmentNetworkModule networkModule, GovernmentFeatureProvider authModule,
                                        GovernmentConfigHolder appModule) {
            this.component = this;
            initialize(userModule, networkModule, authModule, appModule);
        }

        private void initialize(GovernmentModuleComponent userModule,
                                GovernmentNetworkModule networkModule, GovernmentFeatureProvider authModule,
                                GovernmentConfigHolder appModule) {
            // Order matters. create() captures the current field values, so each provider must be
            // assigned before any provider that takes it as an argument. Moving the Retrofit line
            // above these two would hand RetrofitProvider null providers, which would fail on the
            // first get().
            this.converterProvider = ConverterProvider.create(networkModule);
            this.okHttpProvider = OkHttpProvider.create(networkModule);
            // Wrapped by DoubleCheck.provider, as are the user and auth providers on the last two
            // lines. The network providers are not wrapped, so each of their get() calls rebuilds
            // its object, including Retrofit.
            this.governmentModuleProvider = dagger.internal.DoubleCheck.provider(GovernmentModuleProvider.create(appModule));
            this.retrofitProvider = RetrofitProvider.create(networkModule, converterProvider, okHttpProvider, governmentModuleProvider);
            // Receives the same unwrapped retrofitProvider as the repository below. Each of them
            // triggers its own Retrofit build.
            this.webServiceProvider = WebServiceProvider.create(networkModule, retrofitProvider);
            this.repositoryProvider = ClientProvider.create(networkModule, retrofitProvider, webServiceProvider);
            this.userProvider = dagger.internal.DoubleCheck.provider(UserProvider.create(userModule));
            this.authProvider = dagger.internal.DoubleCheck.provider(AuthProvider.create(authModule));
        }

        /**
         * These static accessors return raw Provider types, so every call site casts the result of
         * get() to the expected type.
         */
        static Provider governmentModuleOf(GovernmentComponentImpl instance) {
            return instance.governmentModuleProvider;
        }

        static Provider userProviderOf(GovernmentComponentImpl instance) {
            return instance.userProvider;
        }

        static Provider repositoryProviderOf(GovernmentComponentImpl instance) {
            return instance.repositoryProvider;
        }

        static Provider authProviderOf(GovernmentComponentImpl instance) {
            return instance.authProvider;
        }

        @Override
        public ItemSelectionListener getServiceDependencies() {
            // Returns a new injector on each call. All of them share this component's providers
            // and cached values.
            return new ServiceInjectorImpl(component);
        }

        @Override
        public ViewInjector getNavigationDependencies() {
            // Each call builds a new ViewInjectorImpl with its own bindDependencies. The
            // GovernmentSource it caches is therefore separate per returned injector, not per
            // component.
            return new ViewInjectorImpl(component);
        }
    }

    /**
     * Injects PlaceDetailsFragment through PresenterInjector. The fragment is handed over in
     * onItemSelected.
     */
    private static final class ServiceInjectorImpl implements ItemSelectionListener {
        private final ServiceInjectorImpl self;

        private final GovernmentComponentImpl component;

        private ServiceInjectorImpl(GovernmentComponentImpl component) {
            this.self = this;
            this.component = component;
        }

        private PlaceDetailsFragment injectFields(PlaceDetailsFragment fragment) {
            // A new BackPresenter is made for each injected fragment. The ImageRepository on the
            // next line comes from the component's DoubleCheck cache, so every fragment shares one
            // instance.
            PresenterInjector.setRepository(fragment, createPresenter());
            PresenterInjector.setPresenter(fragment, (ImageRepository) GovernmentComponentImpl.authProviderOf(component).get());
            return fragment;
        }

        private BackPresenter createPresenter() {
            // The PlaceNavigator is cached per component, so each BackPresenter gets the same
            // navigator object.
            return new BackPresenter((PlaceNavigator) GovernmentComponentImpl.userProviderOf(component).get());
        }

        @Override
        public void onItemSelected(PlaceDetailsFragment fragment) {
            injectFields(fragment);
        }
    }

    private static final class ViewInjectorImpl implements ViewInjector {
        private final ViewInjectorImpl self;

        private final GovernmentComponentImpl component;

        private Provider<GovernmentRepository> sourceProvider;

        private Provider<GovernmentSource> presenterProvider;

        /**
         * bindDependencies must run in the constructor, because inject() reads presenterProvider
         * and would hit null otherwise.
         */
        private ViewInjectorImpl(GovernmentComponentImpl component) {
            this.self = this;
            this.component = component;
            bindDependencies();
        }

        private void bindDependencies() {
            // Built over the component's unwrapped repository provider. Whether a fresh repository
            // is made on each call depends on what GovernmentRepositoryFactory does with it.
            this.sourceProvider = GovernmentRepositoryFactory.create(GovernmentComponentImpl.repositoryProviderOf(component));
            // The DoubleCheck wrapper makes every GovernmentServiceListFragment injected through
            // this ViewInjectorImpl share one GovernmentSource.
            this.presenterProvider = dagger.internal.DoubleCheck.provider(GovernmentSourceFactory.create(sourceProvider));
        }

        private GovernmentServiceListFragment injectFields(GovernmentServiceListFragment fragment) {
            // Sets three fields. Only the view model is new per fragment; the image repository and
            // configuration come from component-level caches.
            GovernmentInjector.setStorage(fragment, createViewPresenter());
            GovernmentInjector.setSettings(fragment, (ImageRepository) GovernmentComponentImpl.authProviderOf(component).get());
            GovernmentInjector.setGovernmentModule(fragment, (GovernmentModule.GovernmentConfiguration) GovernmentComponentImpl.governmentModuleOf(component).get());
            return fragment;
        }

        private GovernmentServicesViewModel createViewPresenter() {
            // Combines this injector's cached GovernmentSource with the component-wide cached
            // PlaceNavigator.
            return new GovernmentServicesViewModel(presenterProvider.get(), (PlaceNavigator) GovernmentComponentImpl.userProviderOf(component).get());
        }

        @Override
        public void inject(GovernmentServiceListFragment fragment) {
            injectFields(fragment);
        }
    }
}
