/*
 * Supplies the Moshi instance from BannerNetworkModule.provideMoshi and throws
 * NullPointerException if it is null. The banner component calls the static provideBannerClient
 * directly, and get returns the same result.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BannerClientFactory implements Provider<com.squareup.moshi.Moshi> {
  private final BannerNetworkModule module;

  public BannerClientFactory(BannerNetworkModule module) {
    this.module = module;
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return provideBannerClient(module);
  }

  public static com.squareup.moshi.Moshi provideBannerClient(BannerNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
