/*
 * Supplies the BannerWebService that BannerNetworkModule.provideBannerWebService creates from a
 * Retrofit, and rejects null with NullPointerException.
 */
package app.banner;

import com.obrevik.banner.network.BannerWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BannerWebServiceFactory implements Provider<BannerWebService> {
  private final BannerNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BannerWebServiceFactory(BannerNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Uses whatever retrofitProvider returns at that moment and keeps no instance, so each get asks
   * the module for another service.
   */
  @Override
  public BannerWebService get() {
    return provideBannerWebService(module, retrofitProvider.get());
  }

  public static BannerWebService provideBannerWebService(BannerNetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerWebService(retrofit));
  }
}
