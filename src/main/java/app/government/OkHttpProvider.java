package app.government;

import b60.Provider;

import o40.t_2;

import y40.Preconditions;

/**
 * Provides t_2 by calling networkModule.createMoshi(). A new call is made on every get().
 */
public final class OkHttpProvider implements Provider<t_2> {
    private final GovernmentNetworkModule networkModule;

    public OkHttpProvider(GovernmentNetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    public static OkHttpProvider create(GovernmentNetworkModule networkModule) {
        return new OkHttpProvider(networkModule);
    }

    public static t_2 provideOkHttp(GovernmentNetworkModule networkModule) {
        // Preconditions.c checks the value returned by createMoshi().
        return Preconditions.c(networkModule.createMoshi());
    }

    @Override
    public t_2 get() {
        return provideOkHttp(networkModule);
    }
}
