/*
 * Exposes the network module's Moshi instance as a Provider. GovernmentComponent hands it to
 * RetrofitProvider for the Moshi argument, under the field name okHttpProvider.
 */
package app.government;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

/**
 * Provides Moshi by calling networkModule.createMoshi(). A new call is made on every get().
 */
public final class OkHttpProvider implements Provider<Moshi> {
    private final GovernmentNetworkModule networkModule;

    public OkHttpProvider(GovernmentNetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    public static OkHttpProvider create(GovernmentNetworkModule networkModule) {
        return new OkHttpProvider(networkModule);
    }

    public static Moshi provideOkHttp(GovernmentNetworkModule networkModule) {
        // checkNotNullFromProvides throws if createMoshi() returns null.
        return Preconditions.checkNotNullFromProvides(networkModule.createMoshi());
    }

    @Override
    public Moshi get() {
        return provideOkHttp(networkModule);
    }
}
