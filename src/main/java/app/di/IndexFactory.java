/*
 * Produces a ModuleStatesSource by passing the String-keyed MenuProvider map to
 * ModuleProviders.provideModuleLoader. get() reads the map from the stored provider on each call,
 * and the static provideIndex rejects a null result with NullPointerException.
 */
package app.di;

import app.module.ModuleStatesSource;
import app.ui.MenuProvider;

import java.util.Map;

import dagger.internal.Preconditions;

public final class IndexFactory implements javax.inject.Provider<ModuleStatesSource> {
    private final javax.inject.Provider<Map<String, MenuProvider>> mapProvider;

    public IndexFactory(javax.inject.Provider<Map<String, MenuProvider>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    public static IndexFactory create(javax.inject.Provider<Map<String, MenuProvider>> mapProvider) {
        return new IndexFactory(mapProvider);
    }

    public static ModuleStatesSource provideIndex(Map<String, MenuProvider> map) {
        return Preconditions.checkNotNull(ModuleProviders.provideModuleLoader(map));
    }

    @Override
    public ModuleStatesSource get() {
        return provideIndex(mapProvider.get());
    }
}
