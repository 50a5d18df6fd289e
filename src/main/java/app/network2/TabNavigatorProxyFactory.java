/*
 * Reads getLanlaToModuleNavigator() through UserDependencies, the same getter that
 * TabNavigatorProviderFactory calls on LanlaToModuleProvider. The constructor and create() only
 * store the dependency object, and provide() throws NullPointerException when the getter returns
 * null.
 */
package app.network2;

import app.navigation3.TabNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the TabNavigator from UserDependencies, with no caching, so each get()
 * repeats the lookup.
 */
public final class TabNavigatorProxyFactory implements Provider {
    private final UserDependencies navigator;

    public TabNavigatorProxyFactory(UserDependencies navigator) {
        this.navigator = navigator;
    }

    @Override
    public TabNavigator get() {
        return provide(navigator);
    }

    public static TabNavigatorProxyFactory create(UserDependencies navigator) {
        return new TabNavigatorProxyFactory(navigator);
    }

    public static TabNavigator provide(UserDependencies instance) {
        return Preconditions.checkNotNullFromProvides(instance.getLanlaToModuleNavigator());
    }
}
