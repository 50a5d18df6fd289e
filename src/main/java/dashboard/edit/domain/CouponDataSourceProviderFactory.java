package dashboard.edit.domain;

import coupon.CouponDataSource;
import coupon.CouponRepository;
import javax.inject.Provider;

/** Binds the coupon repository as the validator list's data source. */
public final class CouponDataSourceProviderFactory implements Provider<CouponDataSource> {
  private final Provider<CouponRepository> repositoryProvider;

  private CouponDataSourceProviderFactory(Provider<CouponRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponDataSource get() {
    return repositoryProvider.get();
  }

  public static CouponDataSourceProviderFactory create(Provider<CouponRepository> repositoryProvider) {
    return new CouponDataSourceProviderFactory(repositoryProvider);
  }
}
