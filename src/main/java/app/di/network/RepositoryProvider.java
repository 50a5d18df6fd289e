package app.di.network;

import app.coupon.service.CouponValidationService;

/**
 * Creates {@link CouponValidationService} instances.
 */
public final class RepositoryProvider implements javax.inject.Provider<CouponValidationService> {
  private final EventsDependencies module;

  public RepositoryProvider(EventsDependencies module) {
    this.module = module;
  }

  @Override
  public CouponValidationService get() {
    return provideRepository(module);
  }

  public static RepositoryProvider create(
      EventsDependencies module) {
    return new RepositoryProvider(module);
  }

  public static CouponValidationService provideRepository(EventsDependencies instance) {
    // The user service from the dependencies becomes the coupon validation service, and
    // Preconditions.checkNotNullFromProvides runs on the result before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserService());
  }
}
