/*
 * Supplies DefaultVignettePurchaser instances for dependency injection. get pulls a
 * CouponValidationService and a VignetteService from the two held providers and passes them, in
 * that order, to the purchaser's constructor through newInstance. Each get call builds a new
 * purchaser, and this class keeps none of them.
 */
package app.di.cache;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import app.vignette.api.VignetteService;

public final class CacheFactory implements Provider<DefaultVignettePurchaser> {
  private final Provider<CouponValidationService> cacheProvider;

  private final Provider<VignetteService> dataProvider;

  public CacheFactory(Provider<CouponValidationService> cacheProvider,
      Provider<VignetteService> dataProvider) {
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
  }

  public static CacheFactory create(Provider<CouponValidationService> cacheProvider,
      Provider<VignetteService> dataProvider) {
    return new CacheFactory(cacheProvider, dataProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a purchaser without going through the
   * providers.
   */
  public static DefaultVignettePurchaser newInstance(CouponValidationService x1,
      VignetteService x2) {
    return new DefaultVignettePurchaser(x1, x2);
  }

  @Override
  public DefaultVignettePurchaser get() {
    return newInstance(cacheProvider.get(), dataProvider.get());
  }
}
