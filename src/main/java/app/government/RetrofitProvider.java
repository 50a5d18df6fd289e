/*
 * Builds a Retrofit from the network module using three inputs: an OkHttpClient, a Moshi, and the
 * government module configuration. Each input is drawn from its own provider on every get(). In
 * GovernmentComponent only the configuration provider caches, so each Retrofit gets a newly built
 * client and Moshi. This provider itself is not wrapped, and both WebServiceProvider and
 * ClientProvider call it.
 */
package app.government;

import javax.inject.Provider;

import com.obrevik.government.GovernmentModule;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class RetrofitProvider implements Provider<Retrofit> {
    private final GovernmentNetworkModule networkModule;

    private final Provider<OkHttpClient> converterProvider;

    private final Provider<Moshi> okHttpProvider;

    private final Provider<GovernmentModule.GovernmentConfiguration> governmentModuleProvider;

    public RetrofitProvider(GovernmentNetworkModule networkModule,
                            Provider<OkHttpClient> converterProvider, Provider<Moshi> okHttpProvider,
                            Provider<GovernmentModule.GovernmentConfiguration> governmentModuleProvider
    ) {
        this.networkModule = networkModule;
        this.converterProvider = converterProvider;
        this.okHttpProvider = okHttpProvider;
        this.governmentModuleProvider = governmentModuleProvider;
    }

    public static RetrofitProvider create(GovernmentNetworkModule networkModule,
                                          Provider<OkHttpClient> converterProvider, Provider<Moshi> okHttpProvider,
                                          Provider<GovernmentModule.GovernmentConfiguration> governmentModuleProvider
    ) {
        return new RetrofitProvider(networkModule, converterProvider, okHttpProvider, governmentModuleProvider);
    }

    /**
     * Parameters arrive in the order (OkHttpClient, Moshi), while get() passes converterProvider
     * then okHttpProvider. The types line up with those providers, whatever the names say.
     */
    public static Retrofit provideRetrofit(GovernmentNetworkModule networkModule, OkHttpClient okHttp, Moshi converter, GovernmentModule.GovernmentConfiguration governmentModule) {
        // Throws if createRetrofit returns null, so downstream web-service and repository builders
        // always get a Retrofit.
        return Preconditions.checkNotNullFromProvides(networkModule.createRetrofit(okHttp, converter, governmentModule));
    }

    @Override
    public Retrofit get() {
        // Provider calls run left to right: client, then Moshi, then configuration. Only the
        // configuration provider returns a shared object in GovernmentComponent's wiring. The
        // other two are rebuilt on every call.
        return provideRetrofit(networkModule, converterProvider.get(), okHttpProvider.get(),
                governmentModuleProvider.get());
    }
}
