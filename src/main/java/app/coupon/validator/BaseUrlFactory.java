package app.coupon.validator;

import b60.Provider;
import o40.t_2;
import y40.Preconditions;

/**
 * Despite the name, this provides the module's createMoshi result as a t_2; whatever consumes t_2
 * gets that value.
 */
public final class BaseUrlFactory implements Provider<t_2> {
  private final CouponValidatorNetworkModule module;

  public BaseUrlFactory(CouponValidatorNetworkModule module) {
    this.module = module;
  }

  public static BaseUrlFactory create(CouponValidatorNetworkModule module) {
    return new BaseUrlFactory(module);
  }

  public static t_2 provideBaseUrl(CouponValidatorNetworkModule instance) {
    // Null from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }

  @Override
  public t_2 get() {
    return provideBaseUrl(module);
  }
}
