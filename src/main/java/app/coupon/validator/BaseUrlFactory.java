package app.coupon.validator;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

/**
 * Despite the name, this provides the module's createMoshi result as a Moshi; whatever consumes
 * Moshi gets that value.
 */
public final class BaseUrlFactory implements Provider<Moshi> {
  private final CouponValidatorNetworkModule module;

  public BaseUrlFactory(CouponValidatorNetworkModule module) {
    this.module = module;
  }

  public static BaseUrlFactory create(CouponValidatorNetworkModule module) {
    return new BaseUrlFactory(module);
  }

  public static Moshi provideBaseUrl(CouponValidatorNetworkModule instance) {
    // Null from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }

  @Override
  public Moshi get() {
    return provideBaseUrl(module);
  }
}
