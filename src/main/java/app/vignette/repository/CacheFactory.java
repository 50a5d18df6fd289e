package app.vignette.repository;

import app.coupon.service.CouponValidationService;
import b60.a_2;
import vignettes.VignetteService;

/**
 * Creates a new VignetteStatusRepositoryImpl per get(). The field named cacheProvider actually
 * supplies the VignetteService.
 */
public final class CacheFactory implements a_2<VignetteStatusRepositoryImpl> {
    private final a_2<VignetteService> cacheProvider;
    private final a_2<CouponValidationService> sessionProvider;

    /**
     * The session provider comes first, matching the order provide() passes to the repository
     * constructor.
     */
    public CacheFactory(a_2<CouponValidationService> sessionProvider, a_2<VignetteService> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
    }

    public static CacheFactory create(a_2<CouponValidationService> sessionProvider, a_2<VignetteService> cacheProvider) {
        return new CacheFactory(sessionProvider, cacheProvider);
    }

    public static VignetteStatusRepositoryImpl provide(CouponValidationService session, VignetteService vignetteService) {
        return new VignetteStatusRepositoryImpl(session, vignetteService);
    }

    @Override
    public VignetteStatusRepositoryImpl get() {
        // Queries the session provider before the vignette service provider on every call.
        return provide(sessionProvider.get(), cacheProvider.get());
    }
}
