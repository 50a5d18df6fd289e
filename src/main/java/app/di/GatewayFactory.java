/*
 * Obtains an EventPurchaseNavigator by passing a Navigator to
 * RouterNavigators.createEventPurchaseNavigator. The constructor keeps only the provider; get()
 * reads a Navigator from it on every call and delegates to the static provideGateway.
 */
package app.di;

import app.navigation3.EventPurchaseNavigator;
import app.ui.Navigator;

public final class GatewayFactory implements javax.inject.Provider<EventPurchaseNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public GatewayFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static GatewayFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new GatewayFactory(settingsProvider);
    }

    public static EventPurchaseNavigator provideGateway(Navigator navigator) {
        return RouterNavigators.createEventPurchaseNavigator(navigator);
    }

    @Override
    public EventPurchaseNavigator get() {
        return provideGateway(settingsProvider.get());
    }
}
