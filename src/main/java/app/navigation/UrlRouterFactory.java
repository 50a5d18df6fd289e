package app.navigation;

import app.menu4.MenuGroupBuilder;

/**
 * Supplies the UrlRouter that maps module routes to screens on the FragmentNavigator.
 */
public final class UrlRouterFactory implements javax.inject.Provider<UrlRouter> {
    private final javax.inject.Provider<FragmentNavigator> navigatorProvider;
    private final javax.inject.Provider<MenuGroupBuilder> menuGroupBuilderProvider;

    public UrlRouterFactory(javax.inject.Provider<FragmentNavigator> navigatorProvider, javax.inject.Provider<MenuGroupBuilder> menuGroupBuilderProvider) {
        this.navigatorProvider = navigatorProvider;
        this.menuGroupBuilderProvider = menuGroupBuilderProvider;
    }

    public static UrlRouterFactory create(javax.inject.Provider<FragmentNavigator> navigatorProvider, javax.inject.Provider<MenuGroupBuilder> menuGroupBuilderProvider) {
        return new UrlRouterFactory(navigatorProvider, menuGroupBuilderProvider);
    }

    @Override
    public UrlRouter get() {
        return new UrlRouter(navigatorProvider.get(), menuGroupBuilderProvider.get());
    }
}
