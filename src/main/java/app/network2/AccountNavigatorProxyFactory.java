/*
 * Reads getUserModuleNavigator() through UserDependencies, the same getter that
 * AccountNavigatorProviderFactory calls on its module. The dependency object is only stored until
 * get() runs, and a null return makes checkNotNullFromProvides throw NullPointerException.
 */
package app.network2;

import app.navigation3.AccountNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AccountNavigator from UserDependencies, without caching across calls.
 */
public final class AccountNavigatorProxyFactory implements Provider {
    private final UserDependencies navigator;

    public AccountNavigatorProxyFactory(UserDependencies navigator) {
        this.navigator = navigator;
    }

    @Override
    public AccountNavigator get() {
        return provide(navigator);
    }

    public static AccountNavigatorProxyFactory create(UserDependencies navigator) {
        return new AccountNavigatorProxyFactory(navigator);
    }

    public static AccountNavigator provide(UserDependencies instance) {
        return Preconditions.checkNotNullFromProvides(instance.getUserModuleNavigator());
    }
}
