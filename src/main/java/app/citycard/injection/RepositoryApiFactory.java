/*
 * Produces a CityCardService by passing a Retrofit and a CityCardWebService to
 * CityCardNetworkModule.createCityCardDataSource. Both inputs come from providers resolved at each
 * get, so every call can build a new data source from fresh dependencies. A null result from the
 * module is rejected with a NullPointerException.
 */
package app.citycard.injection;

import app.citycard2.CityCardService;
import javax.inject.Provider;
import com.obrevik.citycard.network.CityCardWebService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RepositoryApiFactory implements Provider {
  private final CityCardNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CityCardWebService> webServiceProvider;

  public RepositoryApiFactory(CityCardNetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<CityCardWebService> webServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceProvider = webServiceProvider;
  }

  public static RepositoryApiFactory create(CityCardNetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<CityCardWebService> webServiceProvider) {
    return new RepositoryApiFactory(module, retrofitProvider, webServiceProvider);
  }

  public static CityCardService provideRepositoryApi(CityCardNetworkModule instance,
      Retrofit retrofit, CityCardWebService webService) {
    return Preconditions.checkNotNullFromProvides(instance.createCityCardDataSource(retrofit, webService));
  }

  @Override
  public CityCardService get() {
    // Java evaluates arguments left to right, so retrofitProvider.get runs before
    // webServiceProvider.get. This matters if resolving either one has side effects.
    return provideRepositoryApi(module, retrofitProvider.get(), webServiceProvider.get());
  }
}
