/*
 * Supplies the String-keyed MenuProvider map from ModuleProviders.provideModulesMap, rejecting
 * null with NullPointerException. This map feeds the factories that take a map provider; create()
 * returns one lazily built shared instance since the factory holds no state.
 */
package app.di;

import app.ui.MenuProvider;

import java.util.Map;

import dagger.internal.Preconditions;

public final class MapFactory implements javax.inject.Provider<Map<String, MenuProvider>> {
    public static MapFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Map<String, MenuProvider> provideMap() {
        return Preconditions.checkNotNull(ModuleProviders.provideModulesMap());
    }

    @Override
    public Map<String, MenuProvider> get() {
        return provideMap();
    }

    private static final class InstanceHolder {
        /**
         * Built on first access to the holder class, that is on the first create() call.
         */
        private static final MapFactory INSTANCE = new MapFactory();

        static MapFactory getInstance() {
            return INSTANCE;
        }
    }
}
