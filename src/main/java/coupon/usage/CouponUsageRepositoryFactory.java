package coupon.usage;

import coupon.data.CouponApi;
import javax.inject.Provider;

/** Provides the usage repository that reads a coupon's statistics through the coupon API. */
public final class CouponUsageRepositoryFactory implements Provider<CouponUsageRepository> {
  private final Provider<CouponApi> apiProvider;

  private CouponUsageRepositoryFactory(Provider<CouponApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CouponUsageRepository get() {
    return new CouponUsageRepository(apiProvider.get());
  }

  public static CouponUsageRepositoryFactory create(Provider<CouponApi> apiProvider) {
    return new CouponUsageRepositoryFactory(apiProvider);
  }
}
