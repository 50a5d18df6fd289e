/*
 * Creates a CityCardWebService by handing a Retrofit to
 * CityCardNetworkModule.createCityCardWebService. The Retrofit is fetched from its provider on
 * each get, so repeated calls can produce separate web service objects unless the provider or
 * module reuses them.
 */
package app.citycard.injection;

import javax.inject.Provider;
import com.obrevik.citycard.network.CityCardWebService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class WebServiceFactory implements Provider {
  private final CityCardNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WebServiceFactory(CityCardNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static WebServiceFactory create(CityCardNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceFactory(module, retrofitProvider);
  }

  public static CityCardWebService provideWebService(CityCardNetworkModule instance,
      Retrofit retrofit) {
    // A null service from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCityCardWebService(retrofit));
  }

  @Override
  public CityCardWebService get() {
    return provideWebService(module, retrofitProvider.get());
  }
}
