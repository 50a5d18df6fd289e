package app.activity;

import app.menu4.LocaleChangeTracker;
import app.module.ModuleShutdown;
import app.navigation.FragmentNavigator;
import app.navigation3.TabNavigator;
import app.ui.AnalyticsLogger;
import app.ui.Navigator;
import com.obrevik.smartcity.ui.MainActivity;
import menu.DrawerMenuStateSource;
import menu.MenuPresenter;

/** Sets MainActivity's injected fields directly. */
public final class MainActivityMembersInjector {
    public static void injectModuleShutdown(MainActivity instance, ModuleShutdown moduleLoader) {
        instance.moduleLoader = moduleLoader;
    }

    public static void injectFragmentNavigator(MainActivity instance, FragmentNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectLanlaToModuleNavigator(MainActivity instance, TabNavigator lanlaToModuleNavigator) {
        instance.lanlaToModuleNavigator = lanlaToModuleNavigator;
    }

    public static void injectDialogPresenter(MainActivity instance, DrawerMenuStateSource menuPresenter) {
        instance.menuPresenter = menuPresenter;
    }

    public static void injectActivityPresenter(MainActivity instance, MenuPresenter dynamicMenuPresenter) {
        instance.dynamicMenuPresenter = dynamicMenuPresenter;
    }

    public static void injectAnalytics(MainActivity instance, AnalyticsLogger analytics) {
        instance.analytics = analytics;
    }

    public static void injectNavigator(MainActivity instance, Navigator router) {
        instance.router = router;
    }

    public static void injectLocaleChangeTracker(MainActivity instance, LocaleChangeTracker languageChangedLogger) {
        instance.languageChangedLogger = languageChangedLogger;
    }
}
