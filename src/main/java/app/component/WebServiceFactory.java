/*
 * Builds the NmfrVignetteWebService by resolving a Retrofit and handing it to
 * VignetteApiProvider.createWebService(). Each get() asks its Retrofit provider again.
 */
package app.component;

import javax.inject.Provider;
import com.obrevik.nmfrvignette.network.NmfrVignetteWebService;
import retrofit2.Retrofit;

public final class WebServiceFactory implements Provider<NmfrVignetteWebService> {
  private final VignetteApiProvider moduleProvider;

  private final Provider<Retrofit> retrofitProvider;

  public WebServiceFactory(
      VignetteApiProvider moduleProvider, Provider<Retrofit> retrofitProvider) {
    this.moduleProvider = moduleProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static WebServiceFactory create(
      VignetteApiProvider moduleProvider, Provider<Retrofit> retrofitProvider) {
    return new WebServiceFactory(moduleProvider, retrofitProvider);
  }

  public static NmfrVignetteWebService newInstance(VignetteApiProvider instance, Retrofit retrofit) {
    // A null web service fails here with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createWebService(retrofit));
  }

  @Override
  public NmfrVignetteWebService get() {
    // In the component, retrofitProvider is unscoped, so this lookup calls createRetrofit()
    // separately from the one VignetteRepositoryFactory makes.
    return newInstance(moduleProvider, retrofitProvider.get());
  }
}
