/*
 * Wraps UserDependencies.getUserModule() as a Provider of UserModule. The constructor and create()
 * only store the dependencies, so they are first called in get(). A null UserModule makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.network2;

import com.obrevik.user.UserModule;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the UserModule from UserDependencies; each get() asks the navigator again.
 */
public final class UserModuleProviderFactory implements Provider {
    private final UserDependencies navigator;

    public UserModuleProviderFactory(UserDependencies navigator) {
        this.navigator = navigator;
    }

    @Override
    public UserModule get() {
        return provide(navigator);
    }

    public static UserModuleProviderFactory create(UserDependencies navigator) {
        return new UserModuleProviderFactory(navigator);
    }

    public static UserModule provide(UserDependencies instance) {
        return Preconditions.checkNotNullFromProvides(instance.getUserModule());
    }
}
