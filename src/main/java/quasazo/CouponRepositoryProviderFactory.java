package quasazo;

import app.coupon.repository.CouponRepository;
import app.coupon.repository.CouponRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Hands the request repository implementation to QuasaZo2 on every get(), with no caching here. */
public final class CouponRepositoryProviderFactory implements Provider<CouponRepository> {
  private final Provider<CouponRepositoryImpl> provider;

  public CouponRepositoryProviderFactory(Provider<CouponRepositoryImpl> provider) {
    this.provider = provider;
  }

  public static CouponRepositoryProviderFactory create(Provider<CouponRepositoryImpl> provider) {
    return new CouponRepositoryProviderFactory(provider);
  }

  @Override public CouponRepository get() {
    return Preconditions.checkNotNullFromProvides(QuasaZo2.provideCouponRequest(provider.get()));
  }
}
