package place.interactors;

import app.factory.single.PlacesRepository;
import app.factory.single.PlacesRepositoryImpl;

/**
 * Supplies the places list repository under its PlacesRepository type, through PlaceInteractorProvider.
 */
public final class PlacesRepositoryBinder implements javax.inject.Provider<PlacesRepository> {
    private final javax.inject.Provider<PlacesRepositoryImpl> repositoryProvider;

    private PlacesRepositoryBinder(javax.inject.Provider<PlacesRepositoryImpl> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PlacesRepositoryBinder bind(javax.inject.Provider<PlacesRepositoryImpl> repositoryProvider) {
        return new PlacesRepositoryBinder(repositoryProvider);
    }

    @Override
    public PlacesRepository get() {
        return PlaceInteractorProvider.asInteractor(repositoryProvider.get());
    }
}
