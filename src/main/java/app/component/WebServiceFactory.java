package app.component;

import b60.a_2;
import com.obrevik.nmfrvignette.network.NmfrVignetteWebService;
import retrofit2.Retrofit;

/**
 * Supplies the NmfrVignetteWebService by calling createWebService on the held provider with a
 * Retrofit fetched on every get().
 */
public final class WebServiceFactory implements a_2<NmfrVignetteWebService> {
  private final VignetteApiProvider moduleProvider;

  private final a_2<Retrofit> retrofitProvider;

  public WebServiceFactory(
      VignetteApiProvider moduleProvider, a_2<Retrofit> retrofitProvider) {
    this.moduleProvider = moduleProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static WebServiceFactory create(
      VignetteApiProvider moduleProvider, a_2<Retrofit> retrofitProvider) {
    return new WebServiceFactory(moduleProvider, retrofitProvider);
  }

  public static NmfrVignetteWebService newInstance(VignetteApiProvider instance, Retrofit retrofit) {
    return y40.b_2.c(instance.createWebService(retrofit));
  }

  @Override
  public NmfrVignetteWebService get() {
    return newInstance(moduleProvider, retrofitProvider.get());
  }
}
