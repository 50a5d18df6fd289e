/*
 * Adapts LanlaToModuleProvider to a Provider of AccountNavigator. Both get() and the static
 * provide() read getUserModuleNavigator() from the module, and a null result throws
 * NullPointerException instead of being passed on.
 */
package app.injection;

import app.navigation3.AccountNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AccountNavigatorProviderFactory implements Provider {
    private final LanlaToModuleProvider module;

    /**
     * The module is only stored here and is not read until get() runs.
     */
    public AccountNavigatorProviderFactory(LanlaToModuleProvider module) {
        this.module = module;
    }

    @Override
    public AccountNavigator get() {
        return provide(module);
    }

    public static AccountNavigatorProviderFactory create(LanlaToModuleProvider module) {
        return new AccountNavigatorProviderFactory(module);
    }

    public static AccountNavigator provide(LanlaToModuleProvider instance) {
        return Preconditions.checkNotNullFromProvides(instance.getUserModuleNavigator());
    }
}
