/*
 * Builds a new CouponRepositoryImpl on each get from a CouponService and a CouponValidationService
 * taken from the two stored providers; nothing is cached here. The static newInstance takes the
 * values directly, in the constructor's order: service first, validation service second.
 */
package coupon.repository;

import coupon2.CouponService;
import app.coupon.service.CouponValidationService;

/**
 * Creates {@link CouponRepositoryImpl} instances.
 */
public final class RepositoryFactory implements javax.inject.Provider<CouponRepositoryImpl> {
  private final javax.inject.Provider<CouponService> repositoryProvider;
  private final javax.inject.Provider<CouponValidationService> mapperProvider;

  public RepositoryFactory(javax.inject.Provider<CouponService> repositoryProvider,
      javax.inject.Provider<CouponValidationService> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CouponRepositoryImpl get() {
    // Both providers are read on every call, so their own scoping decides whether instances are
    // shared.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static RepositoryFactory create(
      javax.inject.Provider<CouponService> repositoryProvider,
      javax.inject.Provider<CouponValidationService> mapperProvider) {
    return new RepositoryFactory(repositoryProvider, mapperProvider);
  }

  public static CouponRepositoryImpl newInstance(CouponService repository,
      CouponValidationService mapper) {
    return new CouponRepositoryImpl(repository, mapper);
  }
}
