package vignette3;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import vignetteservice.VignetteService;

/**
 * Builds a new CouponVignetteRepository on each get from the coupon and vignette service
 * providers.
 */
public final class RepositoryProvider implements Provider {
    private final Provider<CouponValidationService> couponServiceProvider;
    private final Provider<VignetteService> vignetteServiceProvider;

    public RepositoryProvider(Provider<CouponValidationService> couponServiceProvider, Provider<VignetteService> vignetteServiceProvider) {
        this.couponServiceProvider = couponServiceProvider;
        this.vignetteServiceProvider = vignetteServiceProvider;
    }

    public static RepositoryProvider create(Provider<CouponValidationService> couponServiceProvider, Provider<VignetteService> vignetteServiceProvider) {
        return new RepositoryProvider(couponServiceProvider, vignetteServiceProvider);
    }

    public static CouponVignetteRepository newInstance(CouponValidationService couponValidationService, VignetteService vignetteService) {
        return new CouponVignetteRepository(couponValidationService, vignetteService);
    }

    @Override
    public CouponVignetteRepository get() {
        return newInstance(this.couponServiceProvider.get(), this.vignetteServiceProvider.get());
    }
}
