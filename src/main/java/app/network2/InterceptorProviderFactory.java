/*
 * Supplies the OkHttpClient returned by UserNetworkModule.getOkHttpClient(). Each get() repeats
 * that call with no caching, and a null client makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.network2;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class InterceptorProviderFactory implements Provider {
    private final UserNetworkModule module;

    public InterceptorProviderFactory(UserNetworkModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.OkHttpClient get() {
        return provide(module);
    }

    public static InterceptorProviderFactory create(UserNetworkModule module) {
        return new InterceptorProviderFactory(module);
    }

    public static okhttp3.OkHttpClient provide(UserNetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
    }
}
