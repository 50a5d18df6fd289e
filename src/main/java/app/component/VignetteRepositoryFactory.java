/*
 * Produces the VignetteService by passing a Retrofit and an NmfrVignetteWebService to
 * VignetteApiProvider.createVignetteApi(). Nothing is cached here, so each get() calls every
 * method in the network chain beneath it again.
 */
package app.component;

import app.vignette.api.VignetteService;
import javax.inject.Provider;
import com.obrevik.nmfrvignette.network.NmfrVignetteWebService;
import retrofit2.Retrofit;

public final class VignetteRepositoryFactory implements Provider<VignetteService> {
  private final VignetteApiProvider moduleProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<NmfrVignetteWebService> webServiceProvider;

  public VignetteRepositoryFactory(
      VignetteApiProvider moduleProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<NmfrVignetteWebService> webServiceProvider) {
    this.moduleProvider = moduleProvider;
    this.retrofitProvider = retrofitProvider;
    this.webServiceProvider = webServiceProvider;
  }

  public static VignetteRepositoryFactory create(
      VignetteApiProvider moduleProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<NmfrVignetteWebService> webServiceProvider) {
    return new VignetteRepositoryFactory(moduleProvider, retrofitProvider, webServiceProvider);
  }

  public static VignetteService newInstance(
      VignetteApiProvider instance, Retrofit retrofit, NmfrVignetteWebService webService) {
    // A null service from createVignetteApi() throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createVignetteApi(retrofit, webService));
  }

  @Override
  public VignetteService get() {
    // Retrofit is resolved first, then the web service, which resolves Retrofit again. With the
    // component's unscoped providers, one call here makes two createRetrofit() calls, two
    // getOkHttpClient() calls, two createMoshi() calls, one createWebService() call and one
    // createVignetteApi() call.
    return newInstance(moduleProvider, retrofitProvider.get(), webServiceProvider.get());
  }
}
