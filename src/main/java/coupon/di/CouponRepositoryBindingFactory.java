package coupon.di;

import app.coupon5.CouponRepository;
import app.coupon5.CouponRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Hands the implementation to CouponListModule on every get(), with no caching here. */
public final class CouponRepositoryBindingFactory implements Provider<CouponRepository> {
  private final Provider<CouponRepositoryImpl> provider;

  public CouponRepositoryBindingFactory(Provider<CouponRepositoryImpl> provider) {
    this.provider = provider;
  }

  public static CouponRepositoryBindingFactory create(Provider<CouponRepositoryImpl> provider) {
    return new CouponRepositoryBindingFactory(provider);
  }

  @Override public CouponRepository get() {
    return Preconditions.checkNotNullFromProvides(CouponListModule.provideCouponListInteractor(provider.get()));
  }
}
