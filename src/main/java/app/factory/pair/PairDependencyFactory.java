/*
 * Builds a VignetteRepositoryImpl from a CouponValidationService and a VignetteService. The
 * instance get pulls both dependencies from the providers it was created with, while the static
 * provide accepts already resolved values and skips the providers.
 */
package app.factory.pair;

import app.coupon.service.CouponValidationService;
import app.vignette.api.VignetteService;
import javax.inject.Provider;

public final class PairDependencyFactory implements Provider<VignetteRepositoryImpl> {
    private final Provider<CouponValidationService> firstProvider;

    private final Provider<VignetteService> secondProvider;

    public PairDependencyFactory(final Provider<CouponValidationService> firstProvider,
            final Provider<VignetteService> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairDependencyFactory create(final Provider<CouponValidationService> firstProvider,
            final Provider<VignetteService> secondProvider) {
        return new PairDependencyFactory(firstProvider, secondProvider);
    }

    /**
     * Argument order matches the repository constructor: the coupon validation service first, then
     * the vignette service.
     */
    public static VignetteRepositoryImpl provide(final CouponValidationService firstDependency,
            final VignetteService secondDependency) {
        return new VignetteRepositoryImpl(firstDependency, secondDependency);
    }

    @Override
    public VignetteRepositoryImpl get() {
        // Both providers are queried on every call, the coupon provider first, and each call
        // builds a new repository; nothing is cached here.
        return provide(firstProvider.get(), secondProvider.get());
    }
}
