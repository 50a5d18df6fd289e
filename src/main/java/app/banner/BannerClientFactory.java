package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the module's provideBannerClient value. Null is rejected.
 */
public final class BannerClientFactory implements Provider<o40.t_2> {
  private final BannerNetworkModule module;

  public BannerClientFactory(BannerNetworkModule module) {
    this.module = module;
  }

  @Override
  public o40.t_2 get() {
    // No caching. The module is asked again on every call.
    return provideBannerClient(module);
  }

  public static o40.t_2 provideBannerClient(BannerNetworkModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerClient());
  }
}
