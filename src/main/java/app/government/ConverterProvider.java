/*
 * Exposes the network module's OkHttpClient as a Provider. GovernmentComponent passes this
 * provider to RetrofitProvider as its converterProvider argument, which RetrofitProvider uses for
 * the OkHttpClient slot.
 */
package app.government;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

/**
 * Provides an OkHttpClient by calling networkModule.getOkHttpClient() on each get().
 */
public final class ConverterProvider implements Provider<OkHttpClient> {
    private final GovernmentNetworkModule networkModule;

    public ConverterProvider(GovernmentNetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    public static ConverterProvider create(GovernmentNetworkModule networkModule) {
        return new ConverterProvider(networkModule);
    }

    public static OkHttpClient provideConverter(GovernmentNetworkModule networkModule) {
        // checkNotNullFromProvides throws if getOkHttpClient() returns null.
        return Preconditions.checkNotNullFromProvides(networkModule.getOkHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideConverter(networkModule);
    }
}
