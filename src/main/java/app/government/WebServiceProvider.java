/*
 * Creates the GovernmentWebService from a Retrofit via the network module. The Retrofit comes from
 * the provider given at construction on each get().
 */
package app.government;

import javax.inject.Provider;

import com.obrevik.government.network.GovernmentWebService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class WebServiceProvider implements Provider<GovernmentWebService> {
    private final GovernmentNetworkModule networkModule;

    private final Provider<Retrofit> retrofitProvider;

    public WebServiceProvider(GovernmentNetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
        this.networkModule = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static WebServiceProvider create(GovernmentNetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
        return new WebServiceProvider(networkModule, retrofitProvider);
    }

    public static GovernmentWebService provideWebService(GovernmentNetworkModule networkModule, Retrofit retrofit) {
        // checkNotNullFromProvides throws if the module returns null for the web service.
        return Preconditions.checkNotNullFromProvides(networkModule.createGovernmentWebService(retrofit));
    }

    @Override
    public GovernmentWebService get() {
        // In GovernmentComponent the Retrofit provider does not cache. Each get() here therefore
        // builds a fresh Retrofit, along with the OkHttpClient and Moshi it depends on, before
        // creating the service.
        return provideWebService(networkModule, retrofitProvider.get());
    }
}
