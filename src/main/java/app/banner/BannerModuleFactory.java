/*
 * Supplies the BannerModule.Configuration from BannerConfigHolder.getConfiguration and throws
 * NullPointerException on null. get forwards to the static provideBannerModule. The component
 * caches create's Provider, so the configuration is read only once.
 */
package app.banner;

import com.obrevik.banner.BannerModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BannerModuleFactory implements Provider<BannerModule.Configuration> {
  private final BannerConfigHolder module;

  public BannerModuleFactory(BannerConfigHolder module) {
    this.module = module;
  }

  @Override
  public BannerModule.Configuration get() {
    return provideBannerModule(module);
  }

  public static BannerModuleFactory create(BannerConfigHolder module) {
    return new BannerModuleFactory(module);
  }

  public static BannerModule.Configuration provideBannerModule(BannerConfigHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }
}
