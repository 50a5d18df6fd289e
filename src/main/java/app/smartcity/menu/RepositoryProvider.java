package app.smartcity.menu;

import com.obrevik.smartcity.network.DynamicMenuWebService;

import retrofit2.Retrofit;

import app.menu2.DynamicMenuSource;

public final class RepositoryProvider {
    /**
     * Builds the menu source from a Retrofit instance and web service; its result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static DynamicMenuSource provideRepository(DynamicMenuRepository instance, Retrofit retrofit, DynamicMenuWebService webService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMenuRepository(retrofit, webService));
    }
}
