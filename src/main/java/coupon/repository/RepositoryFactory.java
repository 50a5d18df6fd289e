package coupon.repository;

import couponapi.CouponService;
import app.coupon.service.CouponValidationService;

/**
 * Creates {@link CouponRepositoryImpl} instances.
 */
public final class RepositoryFactory implements b60.a_2<CouponRepositoryImpl> {
  private final b60.a_2<CouponService> repositoryProvider;
  private final b60.a_2<CouponValidationService> mapperProvider;

  public RepositoryFactory(b60.a_2<CouponService> repositoryProvider,
      b60.a_2<CouponValidationService> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CouponRepositoryImpl get() {
    // Both dependencies are fetched on every call, so each get() returns a new repository and any
    // caching comes from the wrapped suppliers.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static RepositoryFactory create(
      b60.a_2<CouponService> repositoryProvider,
      b60.a_2<CouponValidationService> mapperProvider) {
    return new RepositoryFactory(repositoryProvider, mapperProvider);
  }

  /**
   * The constructor takes the service first and the validation service second, so the arguments
   * must stay in that order.
   */
  public static CouponRepositoryImpl newInstance(CouponService repository,
      CouponValidationService mapper) {
    return new CouponRepositoryImpl(repository, mapper);
  }
}
