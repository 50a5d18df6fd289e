/*
 * Supplies the Moshi instance from UserNetworkModule.createMoshi(). Nothing is cached, so every
 * get() calls the module again, and a null Moshi throws NullPointerException.
 */
package app.network2;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkConfigProviderFactory implements Provider {
    private final UserNetworkModule module;

    public NetworkConfigProviderFactory(UserNetworkModule module) {
        this.module = module;
    }

    @Override
    public com.squareup.moshi.Moshi get() {
        return provide(module);
    }

    public static NetworkConfigProviderFactory create(UserNetworkModule module) {
        return new NetworkConfigProviderFactory(module);
    }

    public static com.squareup.moshi.Moshi provide(UserNetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createMoshi());
    }
}
