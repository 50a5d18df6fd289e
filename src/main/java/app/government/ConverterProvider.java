package app.government;

import b60.Provider;

import o90.a0_2;

import y40.Preconditions;

/**
 * Provides a0_2 by calling networkModule.getOkHttpClient() on each get().
 */
public final class ConverterProvider implements Provider<a0_2> {
    private final GovernmentNetworkModule networkModule;

    public ConverterProvider(GovernmentNetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    public static ConverterProvider create(GovernmentNetworkModule networkModule) {
        return new ConverterProvider(networkModule);
    }

    public static a0_2 provideConverter(GovernmentNetworkModule networkModule) {
        // Preconditions.c checks the value from getOkHttpClient().
        return Preconditions.c(networkModule.getOkHttpClient());
    }

    @Override
    public a0_2 get() {
        return provideConverter(networkModule);
    }
}
