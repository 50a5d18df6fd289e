package app.menu;

import app.module.ModuleStatesSource;
import menu.DrawerMenuStateSource;

/**
 * Supplies a new DrawerMenuStateSource on each get(), all reading the one module state source.
 */
public final class DrawerMenuStateSourceFactory implements javax.inject.Provider<DrawerMenuStateSource> {
    private final javax.inject.Provider<ModuleStatesSource> moduleStatesSourceProvider;

    public DrawerMenuStateSourceFactory(javax.inject.Provider<ModuleStatesSource> moduleStatesSourceProvider) {
        this.moduleStatesSourceProvider = moduleStatesSourceProvider;
    }

    public static DrawerMenuStateSourceFactory create(javax.inject.Provider<ModuleStatesSource> moduleStatesSourceProvider) {
        return new DrawerMenuStateSourceFactory(moduleStatesSourceProvider);
    }

    @Override
    public DrawerMenuStateSource get() {
        return new DrawerMenuStateSource(moduleStatesSourceProvider.get());
    }
}
