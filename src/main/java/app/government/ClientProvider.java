/*
 * Builds a GovernmentServiceRepository by passing a Retrofit and a GovernmentWebService to the
 * network module's createGovernmentServiceRepository. get() pulls both inputs from the providers
 * it was given, so their scoping decides whether the repository shares objects with other
 * consumers. The static provideClient lets callers that already hold the inputs skip the
 * providers.
 */
package app.government;

import javax.inject.Provider;

import com.obrevik.government.network.GovernmentWebService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import government.services.GovernmentServiceRepository;

public final class ClientProvider implements Provider<GovernmentServiceRepository> {
    private final GovernmentNetworkModule networkModule;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<GovernmentWebService> webServiceProvider;

    public ClientProvider(GovernmentNetworkModule networkModule,
                          Provider<Retrofit> retrofitProvider, Provider<GovernmentWebService> webServiceProvider) {
        this.networkModule = networkModule;
        this.retrofitProvider = retrofitProvider;
        this.webServiceProvider = webServiceProvider;
    }

    public static ClientProvider create(GovernmentNetworkModule networkModule,
                                        Provider<Retrofit> retrofitProvider, Provider<GovernmentWebService> webServiceProvider) {
        return new ClientProvider(networkModule, retrofitProvider, webServiceProvider);
    }

    public static GovernmentServiceRepository provideClient(GovernmentNetworkModule networkModule, Retrofit retrofit, GovernmentWebService webService) {
        // A null repository from the module throws here, so callers of get() never receive null.
        return Preconditions.checkNotNullFromProvides(networkModule.createGovernmentServiceRepository(retrofit, webService));
    }


    @Override
    public GovernmentServiceRepository get() {
        // Arguments are evaluated left to right, so the Retrofit is fetched before the web
        // service. In GovernmentComponent neither provider caches, and WebServiceProvider itself
        // asks retrofitProvider for a Retrofit. One get() therefore builds two Retrofit instances:
        // one passed in directly and one used to create the web service.
        return provideClient(networkModule, retrofitProvider.get(), webServiceProvider.get());
    }
}
