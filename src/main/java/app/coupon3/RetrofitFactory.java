/*
 * Builds a Retrofit by resolving an OkHttpClient and a Moshi from their providers and passing both
 * to CouponNetworkModule.createRetrofit. get resolves both on every call, client first, and
 * delegates to the static provideRetrofit. provideRetrofit throws NullPointerException if the
 * module returns null.
 */
package app.coupon3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * プロバイダー: CouponNetworkModule.createRetrofit(OkHttpClient, ...) → Retrofit
 */
public final class RetrofitFactory implements Provider<Retrofit> {

    private final CouponNetworkModule module;

    private final Provider<OkHttpClient> okHttpClient;

    private final Provider<com.squareup.moshi.Moshi> moshi;

    public RetrofitFactory(
            CouponNetworkModule module,
            Provider<OkHttpClient> okHttpClient,
            Provider<com.squareup.moshi.Moshi> moshi
    ) {
        this.module = module;
        this.okHttpClient = okHttpClient;
        this.moshi = moshi;
    }

    @Override
    public Retrofit get() {
        // Nothing is cached here. With the component's uncached inputs, each call invokes
        // getOkHttpClient, createMoshi and createRetrofit once each.
        return provideRetrofit(module, okHttpClient.get(), moshi.get());
    }

    public static RetrofitFactory create(
            CouponNetworkModule module,
            Provider<OkHttpClient> okHttpClient,
            Provider<com.squareup.moshi.Moshi> moshi
    ) {
        return new RetrofitFactory(module, okHttpClient, moshi);
    }

    /**
     * The second parameter is the Moshi instance despite its name; arguments are passed to
     * createRetrofit in this order.
     */
    public static Retrofit provideRetrofit(
            CouponNetworkModule instance,
            OkHttpClient httpClient,
            com.squareup.moshi.Moshi httpClient2
    ) {
        return Preconditions.checkNotNull(
                instance.createRetrofit(httpClient, httpClient2),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
