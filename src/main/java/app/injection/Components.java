/*
 * Assembles one dependency graph by hand: Builder gathers three modules, build() creates a
 * ComponentImpl, and initialize() turns each module getter into a cached provider. bindModule()
 * sets the badge service on a LanlaToModule, and getNavigator() returns a SubcomponentImpl whose
 * onResult() fills a LanlaToFragment. The fragment receives a MainMenuViewModel built anew for
 * each injection, while every object that the view model and the fragment draw from the parent
 * comes from those shared providers.
 */
package app.injection;

import app.coupon.service.CouponValidationService;
import app.image.ImageRepository;
import app.navigation3.AccountNavigator;
import app.navigation3.TabNavigator;
import app.ui.MenuEntry;
import app.ui.StateHolder;
import javax.inject.Provider;
import com.obrevik.lanlato.LanlaToModule;
import app.events.factory.ZalneVanFactory;
import di.ResultCallback;
import mainmenu.MainMenuViewModel;
import tabbedmodule.LanlaToModuleMembersInjector;
import selection.PairSource;
import app.menu5.Interactor;
import app.menu5.ZalneVan;
import lanlato.LanlaToFragment;
import lanlato.LanlaToFragmentMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

public final class Components {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LanlaToModuleProvider appModule;

        private LanlaToConfigHolder lanlaToModule;

        private SessionModule presenterModule;

        private Builder() {}

        /**
         * If any module was never set, checkBuilderRequirement throws IllegalStateException here
         * instead of failing later inside a factory. The setters may be called in any order.
         */
        public LanlaToComponent build() {
            Preconditions.checkBuilderRequirement(appModule, LanlaToModuleProvider.class);
            Preconditions.checkBuilderRequirement(lanlaToModule, LanlaToConfigHolder.class);
            Preconditions.checkBuilderRequirement(presenterModule, SessionModule.class);
            return new ComponentImpl(appModule, lanlaToModule, presenterModule);
        }

        public Builder setPresenterModule(SessionModule presenterModule) {
            // A null module is rejected when it is set, with NullPointerException, so build() only
            // has to catch modules that were never set. Calling a setter again replaces the
            // earlier module.
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder setLanlaToModule(LanlaToConfigHolder lanlaToModule) {
            this.lanlaToModule = Preconditions.checkNotNull(lanlaToModule);
            return this;
        }

        public Builder setAppModule(LanlaToModuleProvider appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    private static final class ComponentImpl implements LanlaToComponent {
        private final ComponentImpl self = this;

        private Provider<PairSource> pairSourceProvider;

        private Provider<StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>> pagesProvider;

        private Provider<CouponValidationService> couponValidationServiceProvider;

        private Provider<TabNavigator> tabNavigatorProvider;

        private Provider<AccountNavigator> accountNavigatorProvider;

        private Provider<ImageRepository> imageRepositoryProvider;

        private Provider<LanlaToModule.LanlaToModuleConfiguration>
                lanlaToModuleBuilderProvider;

        private ComponentImpl(
                LanlaToModuleProvider appModuleParam,
                LanlaToConfigHolder lanlaToModuleParam,
                SessionModule presenterModuleParam) {

            // The provider fields are not final and are assigned only by initialize(), so it must
            // finish before bindModule() or getNavigator() can read them.
            initialize(appModuleParam, lanlaToModuleParam, presenterModuleParam);
        }

        // Every binding is cached once per component instance.
        private void initialize(
                final LanlaToModuleProvider appModuleParam,
                final LanlaToConfigHolder lanlaToModuleParam,
                final SessionModule presenterModuleParam) {
            // DoubleCheck calls the wrapped factory only on the first get(). For example,
            // bindModule() and a later MainMenuViewModel receive the same PairSource, and
            // createMenuRepository() is not called a second time.
            pairSourceProvider = DoubleCheck.provider(PairSourceProviderFactory.create(appModuleParam));
            pagesProvider = DoubleCheck.provider(PagesProviderFactory.create(appModuleParam));
            couponValidationServiceProvider =
                    DoubleCheck.provider(CouponValidationServiceProviderFactory.create(appModuleParam));
            tabNavigatorProvider = DoubleCheck.provider(TabNavigatorProviderFactory.create(appModuleParam));
            accountNavigatorProvider =
                    DoubleCheck.provider(AccountNavigatorProviderFactory.create(appModuleParam));
            imageRepositoryProvider =
                    DoubleCheck.provider(ImageRepositoryProviderFactory.create(presenterModuleParam));
            // LanlaToModuleProviderFactory asks the holder again on every get(). Wrapping it here
            // means the configuration read on the first get() is reused by every later fragment.
            lanlaToModuleBuilderProvider =
                    DoubleCheck.provider(
                            LanlaToModuleProviderFactory.create(lanlaToModuleParam));
        }

        @Override
        public void bindModule(LanlaToModule module) {
            // The injector returns the same object it was given, so its result is dropped; only
            // the field injection matters.
            injectModuleRebindDagger(module);
        }

        @Override
        public ResultCallback getNavigator() {
            // A new SubcomponentImpl is created on each call, but each one holds only this
            // component, so all of them share its cached objects.
            return new SubcomponentImpl(self);
        }

        private LanlaToModule injectModuleRebindDagger(LanlaToModule instance) {
            // Only the badge service is set. If no fragment has been injected yet, this is where
            // the PairSource is first created.
            LanlaToModuleMembersInjector.injectBadgeService(instance, pairSourceProvider.get());
            return instance;
        }
    }

    /**
     * Injects a LanlaToFragment when it is delivered through onResult, drawing shared objects
     * from the parent component.
     */
    private static final class SubcomponentImpl implements ResultCallback {
        private final SubcomponentImpl self = this;

        /**
         * The parent whose provider fields supply every shared object; the subcomponent caches
         * nothing of its own.
         */
        private final ComponentImpl component;

        private SubcomponentImpl(ComponentImpl componentImp) {
            this.component = componentImp;
        }

        @Override
        public void onResult(LanlaToFragment lanlaToFragment) {
            injectViewRebindDagger(lanlaToFragment);
        }

        private LanlaToFragment injectViewRebindDagger(
                LanlaToFragment lanlaToFragment) {
            // The presenter is new for each fragment, while the image repository and configuration
            // injected below are the parent's cached instances.
            LanlaToFragmentMembersInjector.injectMenuPresenter(
                    lanlaToFragment, createPresenter());
            LanlaToFragmentMembersInjector.injectImageRepository(
                    lanlaToFragment, component.imageRepositoryProvider.get());
            LanlaToFragmentMembersInjector.injectConfiguration(
                    lanlaToFragment, component.lanlaToModuleBuilderProvider.get());
            return lanlaToFragment;
        }

        private MainMenuViewModel createPresenter() {
            // Java evaluates these arguments left to right, so on a first call the page holder and
            // coupon service are created before the PairSource and both navigators.
            return new MainMenuViewModel(
                    createUseCase(),
                    component.pairSourceProvider.get(),
                    component.tabNavigatorProvider.get(),
                    component.accountNavigatorProvider.get());
        }

        private ZalneVan createUseCase() {
            return ZalneVanFactory.create(createPresenterDependencies());
        }

        private Interactor createPresenterDependencies() {
            // Combines the cached page state holder and the cached coupon validation service; only
            // the Interactor itself is new for each presenter.
            return new Interactor(component.pagesProvider.get(), component.couponValidationServiceProvider.get());
        }
    }
}
