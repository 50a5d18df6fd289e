/*
 * Supplies a CouponApi by handing a Retrofit and a CouponValidatorWebService to the module's
 * createRemoteSource, taking each fresh from its provider. The service provider in
 * ServiceComponent makes its own retrofitProvider.get() call, so one get() here asks the Retrofit
 * provider twice: once directly and once inside the service provider.
 */
package app.coupon.validator;

import com.obrevik.couponvalidator.network.CouponValidatorWebService;
import javax.inject.Provider;
import coupon.data.CouponApi;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class CouponRepositoryFactory implements Provider<CouponApi> {
  private final CouponValidatorNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CouponValidatorWebService> serviceProvider;

  public CouponRepositoryFactory(
      CouponValidatorNetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<CouponValidatorWebService> serviceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
  }

  public static CouponRepositoryFactory create(
      CouponValidatorNetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<CouponValidatorWebService> serviceProvider) {
    return new CouponRepositoryFactory(module, retrofitProvider, serviceProvider);
  }

  public static CouponApi provideCouponRepository(CouponValidatorNetworkModule instance,
      Retrofit retrofit, CouponValidatorWebService service) {
    return Preconditions.checkNotNullFromProvides(instance.createRemoteSource(retrofit, service));
  }

  @Override
  public CouponApi get() {
    // Providers are resolved left to right, Retrofit before the service, before the module is
    // called; a null result from the module becomes a NullPointerException.
    return provideCouponRepository(module, retrofitProvider.get(), serviceProvider.get());
  }
}
