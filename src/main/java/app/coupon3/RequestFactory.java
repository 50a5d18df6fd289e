/*
 * Supplies an OkHttpClient by calling getOkHttpClient on the network module on every get or
 * provideRequest. A null result throws NullPointerException.
 */
package app.coupon3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * プロバイダー: CouponNetworkModule.getOkHttpClient() → OkHttpClient
 */
public final class RequestFactory implements Provider<OkHttpClient> {

    private final CouponNetworkModule module;

    public RequestFactory(CouponNetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideRequest(module);
    }

    public static RequestFactory create(CouponNetworkModule module) {
        return new RequestFactory(module);
    }

    /**
     * The component does not cache this provider, so every Retrofit creation calls getOkHttpClient
     * again.
     */
    public static OkHttpClient provideRequest(CouponNetworkModule instance) {
        return Preconditions.checkNotNull(
                instance.getOkHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
