package app.network2;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

/**
 * Builds Retrofit from UserNetworkModule using the given client and Moshi providers.
 */
public final class RetrofitClientProviderFactory implements Provider {
    private final UserNetworkModule module;

    private final Provider<o90.a0_2> okHttpClientProvider;

    private final Provider<o40.t_2> moshiProvider;

    public RetrofitClientProviderFactory(
            UserNetworkModule module,
            Provider<o90.a0_2> okHttpClientProvider,
            Provider<o40.t_2> moshiProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Both inputs are fetched on every call, client first, then Moshi; without scoping, each call
     * can create a new Retrofit with new inputs.
     */
    @Override
    public Retrofit get() {
        return provide(module, okHttpClientProvider.get(), moshiProvider.get());
    }

    public static RetrofitClientProviderFactory create(
            UserNetworkModule module,
            Provider<o90.a0_2> okHttpClientProvider,
            Provider<o40.t_2> moshiProvider) {
        return new RetrofitClientProviderFactory(module, okHttpClientProvider, moshiProvider);
    }

    /**
     * Rejects a null Retrofit from the module.
     */
    public static Retrofit provide(UserNetworkModule instance, o90.a0_2 client, o40.t_2 moshi) {
        return Preconditions.checkNotNullFromProvides(instance.createRetrofit(client, moshi));
    }
}
