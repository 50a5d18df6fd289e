/*
 * Supplies a CouponValidatorWebService by passing a Retrofit from the wrapped provider to the
 * module's createWebService. Nothing is cached: each get() obtains a Retrofit and calls the module
 * again, and a null result from the module ends in a NullPointerException from
 * checkNotNullFromProvides.
 */
package app.coupon.validator;

import com.obrevik.couponvalidator.network.CouponValidatorWebService;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class CouponServiceFactory implements Provider<CouponValidatorWebService> {
  private final CouponValidatorNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CouponServiceFactory(CouponValidatorNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CouponServiceFactory create(CouponValidatorNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CouponServiceFactory(module, retrofitProvider);
  }

  public static CouponValidatorWebService provideCouponService(
      CouponValidatorNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createWebService(retrofit));
  }

  @Override
  public CouponValidatorWebService get() {
    // The Retrofit is requested on every call, so whether it is shared depends on that provider's
    // own rules.
    return provideCouponService(module, retrofitProvider.get());
  }
}
