/*
 * Creates a ModuleRegistrar from a map of MenuProvider entries keyed by String and a UrlRouter,
 * using ModuleProviders.provideNavigationRouter. The two providers are stored at construction and
 * read only inside get(), map first and router second, before the static provideFilter builds and
 * checks the result.
 */
package app.di;

import app.module.ModuleRegistrar;
import app.navigation.UrlRouter;
import app.ui.MenuProvider;

import java.util.Map;

import dagger.internal.Preconditions;

public final class FilterFactory implements javax.inject.Provider<ModuleRegistrar> {
    private final javax.inject.Provider<Map<String, MenuProvider>> mapProvider;
    private final javax.inject.Provider<UrlRouter> resourceProvider;

    public FilterFactory(javax.inject.Provider<Map<String, MenuProvider>> mapProvider, javax.inject.Provider<UrlRouter> resourceProvider) {
        this.mapProvider = mapProvider;
        this.resourceProvider = resourceProvider;
    }

    public static FilterFactory create(javax.inject.Provider<Map<String, MenuProvider>> mapProvider, javax.inject.Provider<UrlRouter> resourceProvider) {
        return new FilterFactory(mapProvider, resourceProvider);
    }

    public static ModuleRegistrar provideFilter(Map<String, MenuProvider> map, UrlRouter router) {
        // checkNotNull turns a null return from ModuleProviders into a NullPointerException, so a
        // successful call always yields a registrar.
        return Preconditions.checkNotNull(ModuleProviders.provideNavigationRouter(map, router));
    }

    @Override
    public ModuleRegistrar get() {
        return provideFilter(mapProvider.get(), resourceProvider.get());
    }
}
