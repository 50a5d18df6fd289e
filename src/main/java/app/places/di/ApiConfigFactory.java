/*
 * Supplies a CouponValidationService by asking the PlacesNavigators module for getUserService on
 * every get. The places component wraps this in DoubleCheck, so it keeps only the first result.
 */
package app.places.di;

import app.coupon.service.CouponValidationService;

/**
 * Factory class that generates CouponValidationService instances.
 */
public final class ApiConfigFactory implements javax.inject.Provider {
  private final PlacesNavigators apiModule;

  public ApiConfigFactory(PlacesNavigators apiModule) {
    this.apiModule = apiModule;
  }

  public static ApiConfigFactory create(PlacesNavigators apiModule) {
    return new ApiConfigFactory(apiModule);
  }

  public static CouponValidationService provideApiConfig(PlacesNavigators apiModule) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiModule.getUserService());
  }

  @Override public CouponValidationService get() {
    return provideApiConfig(apiModule);
  }
}
