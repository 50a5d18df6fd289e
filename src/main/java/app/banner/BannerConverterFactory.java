package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import o90.a0_2;

/**
 * Provides the module's provideBannerConverter value. Null is rejected.
 */
public final class BannerConverterFactory implements Provider<a0_2> {
  private final BannerNetworkModule module;

  public BannerConverterFactory(BannerNetworkModule module) {
    this.module = module;
  }

  @Override
  public a0_2 get() {
    // No caching. The module is asked again on every call.
    return provideBannerConverter(module);
  }

  public static a0_2 provideBannerConverter(BannerNetworkModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerConverter());
  }
}
