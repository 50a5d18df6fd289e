package voucherstats;

import coupon.usage.CouponUsageDataSource;
import coupon.usage.CouponUsageRepository;
import javax.inject.Provider;

/** Binds the usage repository as the statistics screen's data source. */
public final class CouponUsageDataSourceFactory implements Provider<CouponUsageDataSource> {
  private final Provider<CouponUsageRepository> repositoryProvider;

  private CouponUsageDataSourceFactory(Provider<CouponUsageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponUsageDataSource get() {
    return repositoryProvider.get();
  }

  public static CouponUsageDataSourceFactory create(Provider<CouponUsageRepository> repositoryProvider) {
    return new CouponUsageDataSourceFactory(repositoryProvider);
  }
}
