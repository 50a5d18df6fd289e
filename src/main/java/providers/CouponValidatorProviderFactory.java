package providers;

import app.coupon7.CouponValidator;
import app.coupon7.CouponValidatorImpl;
import javax.inject.Provider;

/** Binds the API-backed validator as the reader's coupon validator. */
public final class CouponValidatorProviderFactory implements Provider<CouponValidator> {
  private final Provider<CouponValidatorImpl> validatorProvider;

  private CouponValidatorProviderFactory(Provider<CouponValidatorImpl> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public CouponValidator get() {
    return validatorProvider.get();
  }

  public static CouponValidatorProviderFactory create(Provider<CouponValidatorImpl> validatorProvider) {
    return new CouponValidatorProviderFactory(validatorProvider);
  }
}
