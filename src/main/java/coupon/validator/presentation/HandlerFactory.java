/*
 * Supplies CouponValidatorPresenter objects through javax.inject.Provider. The constructor only
 * stores providers for a coupon validator and a coupon codes navigator. get() resolves both and
 * builds a fresh presenter with newInstance on every call.
 */
package coupon.validator.presentation;

import app.coupon7.CouponValidator;
import app.navigation3.CouponCodesNavigator;
import javax.inject.Provider;

public final class HandlerFactory implements Provider<CouponValidatorPresenter> {
    private final Provider<CouponValidator> firstProvider;
    private final Provider<CouponCodesNavigator> secondProvider;

    public HandlerFactory(Provider<CouponValidator> provider, Provider<CouponCodesNavigator> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static HandlerFactory create(Provider<CouponValidator> provider, Provider<CouponCodesNavigator> provider2) {
        return new HandlerFactory(provider, provider2);
    }

    /**
     * Builds the presenter from ready dependencies. get() routes through here as well.
     */
    public static CouponValidatorPresenter newInstance(CouponValidator couponValidator, CouponCodesNavigator couponCodesNavigator) {
        return new CouponValidatorPresenter(couponValidator, couponCodesNavigator);
    }

    @Override
    public CouponValidatorPresenter get() {
        // The validator is resolved first, then the navigator. A null provider fails here, not at
        // construction.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
