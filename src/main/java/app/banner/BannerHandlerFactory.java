/*
 * Supplies the ImageRepository built by BannerFeatureModule.createBannerFeature and rejects null
 * with NullPointerException. Each get calls the module anew, so the component wraps create's
 * result in DoubleCheck to keep one instance.
 */
package app.banner;

import dagger.internal.Preconditions;
import app.image.ImageRepository;
import javax.inject.Provider;

public final class BannerHandlerFactory implements Provider<ImageRepository> {
  private final BannerFeatureModule module;

  public BannerHandlerFactory(BannerFeatureModule module) {
    this.module = module;
  }

  @Override
  public ImageRepository get() {
    return provideBannerHandler(module);
  }

  public static BannerHandlerFactory create(BannerFeatureModule module) {
    return new BannerHandlerFactory(module);
  }

  public static ImageRepository provideBannerHandler(BannerFeatureModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createBannerFeature());
  }
}
