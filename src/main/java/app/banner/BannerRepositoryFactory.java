/*
 * Supplies the BannerSource that BannerNetworkModule.provideBannerRepository builds from a
 * Retrofit and a BannerWebService, and rejects null with NullPointerException. The static method
 * takes ready values, so callers can skip the Providers; the banner component does this.
 */
package app.banner;

import app.banner2.BannerSource;
import com.obrevik.banner.network.BannerWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BannerRepositoryFactory implements Provider<BannerSource> {
  private final BannerNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BannerWebService> serviceProvider;

  public BannerRepositoryFactory(BannerNetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<BannerWebService> serviceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Pulls a Retrofit and a web service from their Providers on every call. They are obtained
   * independently, so nothing here ties the service to that same Retrofit.
   */
  @Override
  public BannerSource get() {
    return provideBannerRepository(module, retrofitProvider.get(), serviceProvider.get());
  }

  public static BannerSource provideBannerRepository(BannerNetworkModule instance,
      Retrofit retrofit, BannerWebService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerRepository(retrofit, service));
  }
}
