/*
 * Supplies a TabNavigator by calling getLanlaToModuleNavigator() on LanlaToModuleProvider. get()
 * forwards to the static provide(), which repeats the lookup on every call and throws
 * NullPointerException if the module returns null.
 */
package app.injection;

import app.navigation3.TabNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TabNavigatorProviderFactory implements Provider {
    private final LanlaToModuleProvider module;

    public TabNavigatorProviderFactory(LanlaToModuleProvider module) {
        this.module = module;
    }

    @Override
    public TabNavigator get() {
        return provide(module);
    }

    public static TabNavigatorProviderFactory create(LanlaToModuleProvider module) {
        return new TabNavigatorProviderFactory(module);
    }

    public static TabNavigator provide(LanlaToModuleProvider instance) {
        return Preconditions.checkNotNullFromProvides(instance.getLanlaToModuleNavigator());
    }
}
