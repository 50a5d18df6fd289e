package app.di3;

import app.coupon.service.CouponValidationService;

// filename: CouponNetworkModule.java
public final class CouponNetworkModule implements javax.inject.Provider<CouponValidationService> {
  private final MessagingDependencies providerModule;

  public CouponNetworkModule(MessagingDependencies providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public CouponValidationService get() {
    return provideCouponValidationService(providerModule);
  }

  public static CouponNetworkModule create(MessagingDependencies providerModule) {
    return new CouponNetworkModule(providerModule);
  }

  /**
   * The validation service comes from the dependencies' getUserService and is checked with
   * Preconditions.checkNotNullFromProvides; the component caches it by wrapping this provider.
   */
  public static CouponValidationService provideCouponValidationService(
      MessagingDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserService());
  }
}
