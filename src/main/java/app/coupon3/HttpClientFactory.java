/*
 * Supplies a Moshi instance by calling createMoshi on the network module each time get or
 * provideHttpClient runs. Nothing is cached, and a null result becomes a NullPointerException.
 */
package app.coupon3;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponNetworkModule.createMoshi()
 * Retrofit 生成時に使われるオブジェクトを提供する。
 */
public final class HttpClientFactory implements Provider<com.squareup.moshi.Moshi> {

    private final CouponNetworkModule module;

    public HttpClientFactory(CouponNetworkModule module) {
        this.module = module;
    }

    @Override
    public com.squareup.moshi.Moshi get() {
        return provideHttpClient(module);
    }

    public static HttpClientFactory create(CouponNetworkModule module) {
        return new HttpClientFactory(module);
    }

    /**
     * The component feeds this into RetrofitFactory alongside the OkHttpClient.
     */
    public static com.squareup.moshi.Moshi provideHttpClient(CouponNetworkModule instance) {
        return Preconditions.checkNotNull(
                instance.createMoshi(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
