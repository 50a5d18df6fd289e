/*
 * Constructs a UserNavigationViewModel from three navigators: an AccountNavigator, a
 * VignetteNavigator and a TabNavigator. The three providers are stored at construction and read
 * only inside get(), which passes their values to the static provideNetwork. Because
 * provideNetwork uses new, each get() returns a fresh view model.
 */
package app.network;

import app.navigation3.AccountNavigator;
import app.navigation3.TabNavigator;
import app.navigation3.VignetteNavigator;

public final class NetworkFactory implements javax.inject.Provider<UserNavigationViewModel> {
    /**
     * Supplies the AccountNavigator, the first constructor argument.
     */
    private final javax.inject.Provider<AccountNavigator> endpointProvider;
    /**
     * Supplies the VignetteNavigator, passed second.
     */
    private final javax.inject.Provider<VignetteNavigator> clientProvider;
    /**
     * Supplies the TabNavigator, passed third.
     */
    private final javax.inject.Provider<TabNavigator> authProvider;

    public NetworkFactory(javax.inject.Provider<AccountNavigator> endpointProvider, javax.inject.Provider<VignetteNavigator> clientProvider, javax.inject.Provider<TabNavigator> authProvider) {
        this.endpointProvider = endpointProvider;
        this.clientProvider = clientProvider;
        this.authProvider = authProvider;
    }

    public static NetworkFactory create(javax.inject.Provider<AccountNavigator> endpointProvider, javax.inject.Provider<VignetteNavigator> clientProvider, javax.inject.Provider<TabNavigator> authProvider) {
        return new NetworkFactory(endpointProvider, clientProvider, authProvider);
    }

    public static UserNavigationViewModel provideNetwork(AccountNavigator endpoint, VignetteNavigator client, TabNavigator auth) {
        return new UserNavigationViewModel(endpoint, client, auth);
    }

    @Override
    public UserNavigationViewModel get() {
        // Arguments are evaluated left to right, so the providers are read in field order and an
        // exception from any of them stops the view model from being built.
        return provideNetwork(endpointProvider.get(), clientProvider.get(), authProvider.get());
    }
}
