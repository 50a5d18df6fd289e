/*
 * Adapts LanlaToModuleProvider to a Provider of CouponValidationService by calling
 * getUserService(). Nothing is cached here, so every get() asks the module again, and a null
 * result throws NullPointerException; Components wraps this factory in DoubleCheck to keep one
 * instance.
 */
package app.injection;

import app.coupon.service.CouponValidationService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CouponValidationServiceProviderFactory implements Provider {
    private final LanlaToModuleProvider module;

    public CouponValidationServiceProviderFactory(LanlaToModuleProvider module) {
        this.module = module;
    }

    @Override
    public CouponValidationService get() {
        return provide(module);
    }

    public static CouponValidationServiceProviderFactory create(LanlaToModuleProvider module) {
        return new CouponValidationServiceProviderFactory(module);
    }

    public static CouponValidationService provide(LanlaToModuleProvider instance) {
        return Preconditions.checkNotNullFromProvides(instance.getUserService());
    }
}
