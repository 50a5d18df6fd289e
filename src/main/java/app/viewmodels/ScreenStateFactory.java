/*
 * Supplies CityCardRequestPresenter instances through the javax.inject Provider interface, using
 * an interactor provider and a navigator provider held as fields. Each get call asks the
 * interactor provider first, then the navigator provider, and passes both to newInstance, which
 * always constructs a new presenter. create and the constructor only store the two providers.
 */
package app.viewmodels;

import app.navigation3.CardNavigator;
import javax.inject.Provider;
import citycard.domain.CityCardInteractor;

public final class ScreenStateFactory implements Provider<CityCardRequestPresenter> {
    private final Provider<CityCardInteractor> apiProvider;

    private final Provider<CardNavigator> dataProvider;

    public ScreenStateFactory(Provider<CityCardInteractor>  apiProvider, Provider<CardNavigator> dataProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
    }

    public static ScreenStateFactory create(Provider<CityCardInteractor> apiProvider, Provider<CardNavigator> dataProvider) {
        return new ScreenStateFactory(apiProvider,dataProvider);
    }

    public static CityCardRequestPresenter newInstance(CityCardInteractor interactor, CardNavigator navigator) {
        return new CityCardRequestPresenter(interactor,navigator);
    }

    @Override
    public CityCardRequestPresenter get() {
        return newInstance(apiProvider.get(), dataProvider.get());
    }

}
