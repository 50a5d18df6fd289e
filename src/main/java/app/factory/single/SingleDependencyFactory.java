package app.factory.single;

import app.places.api.PlaceService;
import b60.a_2;

/**
 * Builds a PlacesRepositoryImpl around a PlaceService. Each get() creates a new repository and
 * reads the provider again.
 */
public final class SingleDependencyFactory implements a_2<PlacesRepositoryImpl> {
    private final a_2<PlaceService> provider;

    public SingleDependencyFactory(final a_2<PlaceService> provider) {
        this.provider = provider;
    }

    public static SingleDependencyFactory create(final a_2<PlaceService> provider) {
        return new SingleDependencyFactory(provider);
    }

    public static PlacesRepositoryImpl provide(final PlaceService dependency) {
        return new PlacesRepositoryImpl(dependency);
    }

    @Override
    public PlacesRepositoryImpl get() {
        // The provider is read lazily, per call, not when the factory is created.
        return provide(provider.get());
    }
}
