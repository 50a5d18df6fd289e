/*
 * Wires the survey feature's objects from three inputs, SurveyDependencies, SurveyApiProvider and
 * SurveyConfigHolder, collected by a builder that will not build until all three are set. The
 * component turns these inputs into providers once, in initialize. The network chain (client,
 * Moshi, Retrofit, answer adapter, web service, repository) stays unscoped and is rebuilt on each
 * get(). The values read from dependencies and the host config are wrapped in DoubleCheck and held
 * once per component. Each getSurveyEntry or getSurveyRouting call returns a new injector that
 * writes its own cached view model or presenter into the fragment it receives.
 */
package app.survey;

import app.coupon.service.CouponValidationService;
import app.interactor3.InteractorCallback;
import app.interactor3.InteractorFactory;
import app.navigation3.AccountNavigator;
import app.navigation3.SurveyNavigator;
import app.navigation3.TabNavigator;
import app.survey.ui.SurveyResultDialogPresenter;
import app.survey.ui.SurveyResultDialogPresenterFactory;
import app.survey.ui.SurveyViewModel;
import app.survey.ui.SurveyViewModelFactory;
import com.obrevik.survey.SurveyModule;
import com.obrevik.survey.network.SurveyWebService;
import com.obrevik.survey.network.dtos.AnswerDto;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import entry.PresenterMembersInjector;
import fragment.SurveyEntryFragmentInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import presenter.SurveyEntryPresenterFactory;
import retrofit2.Retrofit;
import survey.api.SurveyRepository;
import survey.ui.SurveyFinishFragment;
import survey.ui.SurveyFinishFragmentInjector;
import survey.ui.SurveyQuestionsFragment;
import survey.ui.SurveyQuestionsFragmentInjector;
import ui.surveylist.SurveyListFragment;

import java.util.List;

public final class SurveyComponents {

    /**
     * Each call returns a fresh builder with no fields set.
     */
    public static SurveyComponentBuilder builder() {
        return new SurveyComponentBuilder();
    }

    /**
     * One component instance owns the provider fields below, and the inner injectors read them
     * through component. All fields must therefore be set before any injector is made, which the
     * constructor ensures by calling initialize.
     */
    private static final class SurveyComponentImpl implements SurveyComponent {
        private Provider<OkHttpClient> clientProvider;
        private final SurveyComponentImpl component = this;
        private Provider<SurveyNavigator> configProvider;
        private Provider<SurveyModule.SurveyConfig> moduleProvider;
        private Provider<com.squareup.moshi.Moshi> endpointProvider;
        private Provider<CouponValidationService> analyticsProvider;
        private Provider<com.squareup.moshi.JsonAdapter<List<AnswerDto>>> answersProvider;
        private Provider<SurveyWebService> webServiceProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<SurveyRepository> repositoryProvider;
        private Provider<TabNavigator> sessionProvider;
        private Provider<AccountNavigator> settingsProvider;

        private SurveyComponentImpl(SurveyDependencies dependencies, SurveyApiProvider networkModule, SurveyConfigHolder hostModule) {
            initialize(dependencies, networkModule, hostModule);
        }

        /**
         * Order matters because each create call captures the current value of the fields passed
         * to it. A provider must be assigned before any line that hands it on; moving the client
         * or endpoint line below the Retrofit line would store null and fail on the first get().
         */
        private void initialize(final SurveyDependencies dependencies, SurveyApiProvider networkModule, SurveyConfigHolder hostModule) {
            this.clientProvider = ClientFactory.create(networkModule);
            this.endpointProvider = EndpointFactory.create(networkModule);
            this.retrofitProvider = RetrofitFactory.create(networkModule, this.clientProvider, this.endpointProvider);
            this.answersProvider = AnswersFactory.create(networkModule, this.endpointProvider);
            this.webServiceProvider = WebServiceFactory.create(networkModule, this.retrofitProvider);
            this.repositoryProvider = RepositoryFactory.create(networkModule, this.retrofitProvider, this.answersProvider, this.webServiceProvider);
            // These five are wrapped in DoubleCheck: the first get() calls the factory and every
            // later get() returns that same object. The six providers above are not wrapped and
            // repeat their work on each request.
            this.analyticsProvider = DoubleCheck.provider(AnalyticsFactory.create(dependencies));
            this.configProvider = DoubleCheck.provider(AppConfigFactory.create(dependencies));
            this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(dependencies));
            this.moduleProvider = DoubleCheck.provider(SurveyModuleFactory.create(hostModule));
            this.sessionProvider = DoubleCheck.provider(SessionFactory.create(dependencies));
        }

        @Override
        public PresenterMembersInjector getSurveyEntry() {
            // Each call builds a new injector, so a presenter cached inside one is not shared with
            // the next.
            return new PresenterInjector();
        }

        @Override
        public InteractorCallback getSurveyRouting() {
            return new SubmitInjector();
        }

        /**
         * onLoaded and onError each inject one fragment type. The view model and dialog presenter
         * are cached per SubmitInjector, and the repository chain beneath them is evaluated on the
         * first request for the view model.
         */
        private final class SubmitInjector implements InteractorCallback {
            private Provider<SurveyResultDialogPresenter> validatorProvider;
            private Provider<SurveyViewModel> submitterProvider;
            private Provider<survey.SurveyRepositoryImpl> profileProvider;
            private Provider<survey.SurveyRepository> loaderProvider;
            private final SubmitInjector self = this;

            private SubmitInjector() {
                initialize();
            }

            private void initialize() {
                this.profileProvider = survey.SurveyRepositoryImplFactory.create(component.repositoryProvider);
                // The lambda calls profileProvider.get() each time it is used, so each loader gets
                // a newly built survey.SurveyRepositoryImpl passed through
                // InteractorFactory.create.
                this.loaderProvider = () -> InteractorFactory.create(this.profileProvider.get());
                this.submitterProvider = DoubleCheck.provider(SurveyViewModelFactory.create(this.loaderProvider, component.configProvider, component.moduleProvider));
                // Uses the component-wide config and TabNavigator, so dialogs from different
                // injectors share those two values.
                this.validatorProvider = DoubleCheck.provider(SurveyResultDialogPresenterFactory.create(component.moduleProvider, component.sessionProvider));
            }


            private SurveyQuestionsFragment doInjectSubmitter(SurveyQuestionsFragment instance) {
                // submitterProvider is backed by DoubleCheck, so several fragments injected
                // through the same SubmitInjector receive one SurveyViewModel.
                SurveyQuestionsFragmentInjector.injectSubmitter(instance, this.submitterProvider.get());
                return instance;
            }

            private SurveyFinishFragment doInjectValidator(SurveyFinishFragment instance) {
                SurveyFinishFragmentInjector.injectValidator(instance, this.validatorProvider.get());
                return instance;
            }

            @Override
            public void onLoaded(SurveyQuestionsFragment instance) {
                doInjectSubmitter(instance);
            }

            @Override
            public void onError(SurveyFinishFragment instance) {
                doInjectValidator(instance);
            }
        }

        /**
         * Injects a SurveyListFragment with a presenter and the survey config; the presenter is
         * cached per PresenterInjector.
         */
        private final class PresenterInjector implements PresenterMembersInjector {
            private Provider<survey.presentation.SurveyViewModel> presenterProvider;
            private Provider<app.survey.repo.SurveyRepositoryImpl> storeProvider;
            private Provider<app.survey.repo.SurveyRepository> loaderProvider;
            private final PresenterInjector self = this;

            private PresenterInjector() {
                initialize();
            }

            private void initialize() {
                this.storeProvider = app.survey.repo.SurveyRepositoryImplFactory.create(component.repositoryProvider, component.analyticsProvider);
                // The raw cast lets storeProvider fill the app.survey.repo.SurveyRepository slot
                // directly, so both fields refer to the same provider object and no wrapper is
                // built.
                this.loaderProvider = (Provider) this.storeProvider;
                this.presenterProvider = DoubleCheck.provider(SurveyEntryPresenterFactory.create(this.loaderProvider, component.configProvider, component.settingsProvider, component.moduleProvider));
            }

            private SurveyListFragment doInjectPresenter(SurveyListFragment instance) {
                SurveyEntryFragmentInjector.injectPresenter(instance, this.presenterProvider.get());
                // The config comes from the component-scoped provider, so every list fragment sees
                // the same SurveyConfig instance as the presenters and view models.
                SurveyEntryFragmentInjector.injectConfiguration(instance, (SurveyModule.SurveyConfig) component.moduleProvider.get());
                return instance;
            }

            @Override
            public void injectPresenter(SurveyListFragment instance) {
                doInjectPresenter(instance);
            }
        }
    }

    /**
     * Setters can be called in any order, and a later call replaces the earlier value; a null
     * argument is rejected at once with NullPointerException.
     */
    public static final class SurveyComponentBuilder {
        private SurveyDependencies dependencies;
        private SurveyConfigHolder hostModule;
        private SurveyApiProvider networkModule;

        private SurveyComponentBuilder() {
        }

        public SurveyComponentBuilder hostModule(SurveyConfigHolder hostModule) {
            this.hostModule = Preconditions.checkNotNull(hostModule);
            return this;
        }

        public SurveyComponentBuilder dependencies(SurveyDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public SurveyComponentBuilder networkModule(SurveyApiProvider networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Any input never set makes checkBuilderRequirement throw IllegalStateException. build
         * does not reset the fields, so repeated calls make separate components that share the
         * same three inputs.
         */
        public SurveyComponent build() {
            Preconditions.checkBuilderRequirement(this.dependencies, SurveyDependencies.class);
            Preconditions.checkBuilderRequirement(this.networkModule, SurveyApiProvider.class);
            Preconditions.checkBuilderRequirement(this.hostModule, SurveyConfigHolder.class);
            return new SurveyComponentImpl(this.dependencies, this.networkModule, this.hostModule);
        }
    }
}
