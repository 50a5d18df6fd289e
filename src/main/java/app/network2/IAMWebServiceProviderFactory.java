/*
 * Builds an IAMWebService from a UserNetworkModule and a Retrofit instance. Each get() first pulls
 * a Retrofit from retrofitProvider and then hands it to createIamWebService(). This class caches
 * nothing, so whether the Retrofit is shared across calls depends on the provider passed in. A
 * null service throws NullPointerException.
 */
package app.network2;

import com.obrevik.user.network.IAMWebService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class IAMWebServiceProviderFactory implements Provider {
    private final UserNetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public IAMWebServiceProviderFactory(
            UserNetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IAMWebService get() {
        return provide(module, retrofitProvider.get());
    }

    public static IAMWebServiceProviderFactory create(
            UserNetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new IAMWebServiceProviderFactory(module, retrofitProvider);
    }

    public static IAMWebService provide(UserNetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.createIamWebService(retrofit));
    }
}
