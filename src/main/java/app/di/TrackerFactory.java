/*
 * Supplies the PlacesModuleFactory returned by PlacesModuleLoader.createPlacesModule, invoking it
 * on every get(). The factory keeps no state, so create() returns a single lazily initialised
 * instance from the nested holder.
 */
package app.di;

import app.places.PlacesModuleFactory;

public final class TrackerFactory implements javax.inject.Provider<PlacesModuleFactory> {
    public static TrackerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static PlacesModuleFactory providePlacesModuleFactory() {
        return PlacesModuleLoader.createPlacesModule();
    }

    @Override
    public PlacesModuleFactory get() {
        return providePlacesModuleFactory();
    }

    private static final class InstanceHolder {
        private static final TrackerFactory INSTANCE = new TrackerFactory();

        static TrackerFactory getInstance() {
            return INSTANCE;
        }
    }
}
