package app.di.cache;

import app.coupon.service.CouponValidationService;
import b60.a_2;
import vignette.VignetteService;

/**
 * Creates a new DefaultVignettePurchaser per get() from the coupon and vignette providers.
 */
public final class CacheFactory implements a_2<DefaultVignettePurchaser> {
  private final a_2<CouponValidationService> cacheProvider;

  private final a_2<VignetteService> dataProvider;

  public CacheFactory(a_2<CouponValidationService> cacheProvider,
      a_2<VignetteService> dataProvider) {
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
  }

  public static CacheFactory create(a_2<CouponValidationService> cacheProvider,
      a_2<VignetteService> dataProvider) {
    return new CacheFactory(cacheProvider, dataProvider);
  }

  public static DefaultVignettePurchaser newInstance(CouponValidationService x1,
      VignetteService x2) {
    return new DefaultVignettePurchaser(x1, x2);
  }

  @Override
  public DefaultVignettePurchaser get() {
    // Order matters: coupon service first, vignette service second, matching the constructor.
    return newInstance(cacheProvider.get(), dataProvider.get());
  }
}
