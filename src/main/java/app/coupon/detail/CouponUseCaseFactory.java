/*
 * Supplies a CouponRepository by taking a CouponRepositoryImpl from the wrapped provider and
 * passing it to CouponDetailModule.provideCouponDetailInteractor. Nothing is cached, so every
 * get() fetches a new input and repeats that call.
 */
package app.coupon.detail;

import javax.inject.Provider;
import coupon.repository.CouponRepository;
import coupon.repository.CouponRepositoryImpl;
import dagger.internal.Preconditions;

public final class CouponUseCaseFactory implements Provider<CouponRepository> {
  private final Provider<CouponRepositoryImpl> provider;

  public CouponUseCaseFactory(Provider<CouponRepositoryImpl> provider) {
    this.provider = provider;
  }

  public static CouponUseCaseFactory create(
      Provider<CouponRepositoryImpl> provider) {
    return new CouponUseCaseFactory(provider);
  }

  public static CouponRepository provideCouponUseCase(
      CouponRepositoryImpl couponsRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // null never reaches the consumer.
    return Preconditions.checkNotNullFromProvides(
        CouponDetailModule.provideCouponDetailInteractor(couponsRepository));
  }

  @Override
  public CouponRepository get() {
    return provideCouponUseCase(provider.get());
  }
}
