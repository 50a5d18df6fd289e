package app.network2;

import com.obrevik.user.UserModule;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the UserModule from LanlaToModuleNavigator; each get() asks the navigator again.
 */
public final class UserModuleProviderFactory implements Provider {
    private final LanlaToModuleNavigator navigator;

    public UserModuleProviderFactory(LanlaToModuleNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public UserModule get() {
        return provide(navigator);
    }

    public static UserModuleProviderFactory create(LanlaToModuleNavigator navigator) {
        return new UserModuleProviderFactory(navigator);
    }

    /**
     * A null from getUserModule() fails here with NullPointerException.
     */
    public static UserModule provide(LanlaToModuleNavigator instance) {
        return Preconditions.checkNotNullFromProvides(instance.getUserModule());
    }
}
