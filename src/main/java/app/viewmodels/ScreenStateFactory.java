package app.viewmodels;

import app.navigation3.CardNavigator;
import b60.a_2;
import citycard.domain.CityCardInteractor;

/**
 * Builds a new CityCardRequestPresenter on every get call; nothing is cached here.
 */
public final class ScreenStateFactory implements a_2<CityCardRequestPresenter> {
    private final a_2<CityCardInteractor> apiProvider;

    private final a_2<CardNavigator> dataProvider;

    public ScreenStateFactory(a_2<CityCardInteractor>  apiProvider, a_2<CardNavigator> dataProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
    }

    public static ScreenStateFactory create(a_2<CityCardInteractor> apiProvider, a_2<CardNavigator> dataProvider) {
        return new ScreenStateFactory(apiProvider,dataProvider);
    }

    /**
     * Lets callers build the presenter directly from ready dependencies without going through
     * providers.
     */
    public static CityCardRequestPresenter newInstance(CityCardInteractor interactor, CardNavigator navigator) {
        return new CityCardRequestPresenter(interactor,navigator);
    }

    @Override
    public CityCardRequestPresenter get() {
        // Both providers are asked at call time, not at construction, so each presenter gets
        // whatever they hand out then.
        return newInstance(apiProvider.get(), dataProvider.get());
    }

}
