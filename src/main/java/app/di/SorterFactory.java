/*
 * Produces a ModuleShutdown by passing the String-keyed MenuProvider map to
 * ModuleProviders.provideModuleRegistry. get() reads the map from the stored provider at call time
 * and delegates to the static provideSorter.
 */
package app.di;

import app.module.ModuleShutdown;
import app.ui.MenuProvider;

import java.util.Map;

import dagger.internal.Preconditions;

public final class SorterFactory implements javax.inject.Provider<ModuleShutdown> {
    private final javax.inject.Provider<Map<String, MenuProvider>> mapProvider;

    public SorterFactory(javax.inject.Provider<Map<String, MenuProvider>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    public static SorterFactory create(javax.inject.Provider<Map<String, MenuProvider>> mapProvider) {
        return new SorterFactory(mapProvider);
    }

    public static ModuleShutdown provideSorter(Map<String, MenuProvider> map) {
        // checkNotNull throws NullPointerException if ModuleProviders returns null, so a
        // successful call always returns a value.
        return Preconditions.checkNotNull(ModuleProviders.provideModuleRegistry(map));
    }

    @Override
    public ModuleShutdown get() {
        return provideSorter(mapProvider.get());
    }
}
