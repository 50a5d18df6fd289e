/*
 * Builds a VignetteStatusRepositoryImpl from a CouponValidationService and a VignetteService, each
 * taken from a Provider held in a field. get() queries both providers on every call and passes the
 * values to the static provide, so each call constructs a new repository. provide can also be
 * called directly with ready-made services, session first and vignette service second.
 */
package app.vignette.repository;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import app.vignette.api.VignetteService;

public final class CacheFactory implements Provider<VignetteStatusRepositoryImpl> {
    private final Provider<VignetteService> cacheProvider;
    private final Provider<CouponValidationService> sessionProvider;

    public CacheFactory(Provider<CouponValidationService> sessionProvider, Provider<VignetteService> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
    }

    public static CacheFactory create(Provider<CouponValidationService> sessionProvider, Provider<VignetteService> cacheProvider) {
        return new CacheFactory(sessionProvider, cacheProvider);
    }

    public static VignetteStatusRepositoryImpl provide(CouponValidationService session, VignetteService vignetteService) {
        return new VignetteStatusRepositoryImpl(session, vignetteService);
    }

    @Override
    public VignetteStatusRepositoryImpl get() {
        return provide(sessionProvider.get(), cacheProvider.get());
    }
}
