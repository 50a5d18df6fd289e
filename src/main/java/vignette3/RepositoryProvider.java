/*
 * Pairs a coupon validation service with a vignette service to construct the vignette repository.
 * create is the static way to wrap the two providers, and newInstance builds from values already
 * resolved.
 */
package vignette3;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import app.vignette.api.VignetteService;

/**
 * Builds a new VignetteRepositoryImpl on each get from the coupon and vignette service
 * providers.
 */
public final class RepositoryProvider implements Provider {
    private final Provider<CouponValidationService> couponServiceProvider;
    private final Provider<VignetteService> vignetteServiceProvider;

    /**
     * The providers are stored as given; nothing is resolved until get is called.
     */
    public RepositoryProvider(Provider<CouponValidationService> couponServiceProvider, Provider<VignetteService> vignetteServiceProvider) {
        this.couponServiceProvider = couponServiceProvider;
        this.vignetteServiceProvider = vignetteServiceProvider;
    }

    public static RepositoryProvider create(Provider<CouponValidationService> couponServiceProvider, Provider<VignetteService> vignetteServiceProvider) {
        return new RepositoryProvider(couponServiceProvider, vignetteServiceProvider);
    }

    public static VignetteRepositoryImpl newInstance(CouponValidationService couponValidationService, VignetteService vignetteService) {
        return new VignetteRepositoryImpl(couponValidationService, vignetteService);
    }

    @Override
    public VignetteRepositoryImpl get() {
        // The coupon service is resolved before the vignette service, following the constructor's
        // argument order.
        return newInstance(this.couponServiceProvider.get(), this.vignetteServiceProvider.get());
    }
}
