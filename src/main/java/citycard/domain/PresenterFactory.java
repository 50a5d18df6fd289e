/*
 * Supplies CityCardRequestInteractor objects through javax.inject.Provider. Two providers, for the
 * city card service and the coupon validation service, are held unresolved until get(). get() then
 * asks each for a value and builds a new interactor through newInstance.
 */
package citycard.domain;

import app.citycard2.CityCardService;
import app.coupon.service.CouponValidationService;
import javax.inject.Provider;

public final class PresenterFactory implements Provider<CityCardRequestInteractor> {
    private final Provider<CityCardService> firstProvider;
    private final Provider<CouponValidationService> secondProvider;

    public PresenterFactory(Provider<CityCardService> provider, Provider<CouponValidationService> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PresenterFactory create(Provider<CityCardService> provider, Provider<CouponValidationService> provider2) {
        return new PresenterFactory(provider, provider2);
    }

    /**
     * Direct construction path used by get(). Callers holding both services can use it without
     * providers.
     */
    public static CityCardRequestInteractor newInstance(CityCardService cityCardService, CouponValidationService couponValidationService) {
        return new CityCardRequestInteractor(cityCardService, couponValidationService);
    }

    @Override
    public CityCardRequestInteractor get() {
        // The city card service is resolved before the coupon validation service.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
