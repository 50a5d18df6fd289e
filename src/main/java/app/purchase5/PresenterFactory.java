/*
 * Supplies PurchasePresenter objects for injection: four providers are stored at construction,
 * read on each get() call, and their values are handed to the static createPresenter, which calls
 * the presenter constructor. create is a static alternative to the constructor. createPresenter
 * can be called directly when the four collaborators are already at hand.
 */
package app.purchase5;

import app.di.cache.VignettePurchaser;
import app.navigation3.AccountNavigator;
import app.navigation3.TabNavigator;
import app.resources2.VignetteNavigator;

public final class PresenterFactory implements javax.inject.Provider<PurchasePresenter> {
    private final javax.inject.Provider<AccountNavigator> sourceProvider;
    private final javax.inject.Provider<VignetteNavigator> configProvider;
    private final javax.inject.Provider<VignettePurchaser> serviceProvider;
    private final javax.inject.Provider<TabNavigator> clientProvider;

    public PresenterFactory(javax.inject.Provider<AccountNavigator> sourceProvider, javax.inject.Provider<VignetteNavigator> configProvider, javax.inject.Provider<VignettePurchaser> serviceProvider, javax.inject.Provider<TabNavigator> clientProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public PurchasePresenter get() {
        // Each call asks all four providers again, in argument order from source to client, so
        // whether presenters share collaborators depends on what those providers return.
        return createPresenter(sourceProvider.get(), configProvider.get(), serviceProvider.get(), clientProvider.get());
    }

    public static PresenterFactory create(javax.inject.Provider<AccountNavigator> sourceProvider, javax.inject.Provider<VignetteNavigator> configProvider, javax.inject.Provider<VignettePurchaser> serviceProvider, javax.inject.Provider<TabNavigator> clientProvider) {
        return new PresenterFactory(sourceProvider, configProvider, serviceProvider, clientProvider);
    }

    public static PurchasePresenter createPresenter(AccountNavigator navigator, VignetteNavigator config, VignettePurchaser service, TabNavigator client) {
        return new PurchasePresenter(navigator, config, service, client);
    }
}
