/*
 * Takes the PlaceNavigator from GovernmentModuleComponent.getNavigator() and serves it through
 * get() or the static provideUser.
 */
package app.government;

import javax.inject.Provider;

import app.navigation3.PlaceNavigator;

import dagger.internal.Preconditions;

/**
 * Provides the PlaceNavigator taken from the module component. The component wraps this provider
 * with DoubleCheck.provider.
 */
public final class UserProvider implements Provider<PlaceNavigator> {
    private final GovernmentModuleComponent userModule;

    public UserProvider(GovernmentModuleComponent userModule) {
        this.userModule = userModule;
    }

    public static UserProvider create(GovernmentModuleComponent userModule) {
        return new UserProvider(userModule);
    }

    public static PlaceNavigator provideUser(GovernmentModuleComponent userModule) {
        // A null navigator throws here. Because GovernmentComponent caches this provider, any
        // failure surfaces on the first injection that needs a navigator.
        return Preconditions.checkNotNullFromProvides(userModule.getNavigator());
    }

    @Override
    public PlaceNavigator get() {
        return provideUser(userModule);
    }
}
