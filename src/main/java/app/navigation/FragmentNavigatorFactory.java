package app.navigation;

import app.menu4.MenuGroupBuilder;
import app.ui.AnalyticsLogger;

/**
 * Supplies the FragmentNavigator that shows module screens in the activity.
 */
public final class FragmentNavigatorFactory implements javax.inject.Provider<FragmentNavigator> {
    private final javax.inject.Provider<AnalyticsLogger> analyticsProvider;
    private final javax.inject.Provider<MenuGroupBuilder> menuGroupBuilderProvider;

    public FragmentNavigatorFactory(javax.inject.Provider<AnalyticsLogger> analyticsProvider, javax.inject.Provider<MenuGroupBuilder> menuGroupBuilderProvider) {
        this.analyticsProvider = analyticsProvider;
        this.menuGroupBuilderProvider = menuGroupBuilderProvider;
    }

    public static FragmentNavigatorFactory create(javax.inject.Provider<AnalyticsLogger> analyticsProvider, javax.inject.Provider<MenuGroupBuilder> menuGroupBuilderProvider) {
        return new FragmentNavigatorFactory(analyticsProvider, menuGroupBuilderProvider);
    }

    @Override
    public FragmentNavigator get() {
        return new FragmentNavigator(analyticsProvider.get(), menuGroupBuilderProvider.get());
    }
}
