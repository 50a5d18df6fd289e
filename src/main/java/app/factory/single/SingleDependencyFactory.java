/*
 * Builds a PlacesRepositoryImpl around a PlaceService. get resolves the service through the stored
 * provider, while the static provide takes an already resolved service.
 */
package app.factory.single;

import app.places.api.PlaceService;
import javax.inject.Provider;

public final class SingleDependencyFactory implements Provider<PlacesRepositoryImpl> {
    private final Provider<PlaceService> provider;

    public SingleDependencyFactory(final Provider<PlaceService> provider) {
        this.provider = provider;
    }

    public static SingleDependencyFactory create(final Provider<PlaceService> provider) {
        return new SingleDependencyFactory(provider);
    }

    public static PlacesRepositoryImpl provide(final PlaceService dependency) {
        return new PlacesRepositoryImpl(dependency);
    }

    @Override
    public PlacesRepositoryImpl get() {
        // The provider is queried on every call and a new repository is built each time; nothing
        // is cached here.
        return provide(provider.get());
    }
}
