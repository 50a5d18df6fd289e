package app.places.map;

import app.factory.single.PlacesRepository;
import app.navigation3.PlaceItemNavigator;
import app.navigation3.TabNavigator;
import com.obrevik.common.places.PlacesModule;

/**
 * Supplies the places list and map view model of one places module.
 */
public final class PlacesMapViewModelFactory implements javax.inject.Provider<PlacesMapViewModel> {
    private final javax.inject.Provider<PlacesModule.PlacesConfig> configurationProvider;
    private final javax.inject.Provider<PlaceItemNavigator> placeItemNavigatorProvider;
    private final javax.inject.Provider<TabNavigator> tabNavigatorProvider;
    private final javax.inject.Provider<PlacesRepository> interactorProvider;

    private PlacesMapViewModelFactory(javax.inject.Provider<PlacesModule.PlacesConfig> configurationProvider, javax.inject.Provider<PlaceItemNavigator> placeItemNavigatorProvider, javax.inject.Provider<TabNavigator> tabNavigatorProvider, javax.inject.Provider<PlacesRepository> interactorProvider) {
        this.configurationProvider = configurationProvider;
        this.placeItemNavigatorProvider = placeItemNavigatorProvider;
        this.tabNavigatorProvider = tabNavigatorProvider;
        this.interactorProvider = interactorProvider;
    }

    public static PlacesMapViewModelFactory create(javax.inject.Provider<PlacesModule.PlacesConfig> configurationProvider, javax.inject.Provider<PlaceItemNavigator> placeItemNavigatorProvider, javax.inject.Provider<TabNavigator> tabNavigatorProvider, javax.inject.Provider<PlacesRepository> interactorProvider) {
        return new PlacesMapViewModelFactory(configurationProvider, placeItemNavigatorProvider, tabNavigatorProvider, interactorProvider);
    }

    @Override
    public PlacesMapViewModel get() {
        return new PlacesMapViewModel(configurationProvider.get(), placeItemNavigatorProvider.get(), tabNavigatorProvider.get(), interactorProvider.get());
    }
}
