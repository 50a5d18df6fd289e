package coupon.validator.presentation;

import app.coupon7.CouponValidator;
import app.navigation3.CouponCodesNavigator;
import b60.a_2;

/**
 * Creates a fresh CouponValidatorPresenter on each get(). Both dependencies are pulled from their
 * providers at that moment, not when the factory is built.
 */
public final class HandlerFactory implements a_2<CouponValidatorPresenter> {
    private final a_2<CouponValidator> firstProvider;
    private final a_2<CouponCodesNavigator> secondProvider;

    /**
     * The argument order must match CouponValidatorPresenter's constructor: the validator comes
     * first, then the navigator.
     */
    public HandlerFactory(a_2<CouponValidator> provider, a_2<CouponCodesNavigator> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static HandlerFactory create(a_2<CouponValidator> provider, a_2<CouponCodesNavigator> provider2) {
        return new HandlerFactory(provider, provider2);
    }

    /**
     * Builds the presenter from ready dependencies, bypassing the providers.
     */
    public static CouponValidatorPresenter newInstance(CouponValidator couponValidator, CouponCodesNavigator couponCodesNavigator) {
        return new CouponValidatorPresenter(couponValidator, couponCodesNavigator);
    }

    @Override
    public CouponValidatorPresenter get() {
        // The providers are queried in order: validator first, then navigator.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
