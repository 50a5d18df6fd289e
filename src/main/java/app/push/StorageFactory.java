/*
 * Constructs a PushTokenRegistrar from an Android Context, a PushDeviceRegistrar and a
 * CouponValidationService. The providers are kept until get(), which reads each one and passes the
 * values to the static provideStorage; since that uses new, each get() returns a new registrar.
 */
package app.push;

import android.content.Context;

import app.coupon.service.CouponValidationService;
import push.registration.PushDeviceRegistrar;

import javax.inject.Provider;

public final class StorageFactory implements Provider<PushTokenRegistrar> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the PushDeviceRegistrar, the second constructor argument.
     */
    private final Provider<PushDeviceRegistrar> prefsProvider;
    /**
     * Supplies the CouponValidationService, the third constructor argument.
     */
    private final Provider<CouponValidationService> cacheProvider;

    public StorageFactory(Provider<Context> contextProvider, Provider<PushDeviceRegistrar> prefsProvider, Provider<CouponValidationService> cacheProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.cacheProvider = cacheProvider;
    }

    public static StorageFactory create(Provider<Context> contextProvider, Provider<PushDeviceRegistrar> prefsProvider, Provider<CouponValidationService> cacheProvider) {
        return new StorageFactory(contextProvider, prefsProvider, cacheProvider);
    }

    public static PushTokenRegistrar provideStorage(Context context, PushDeviceRegistrar pushDeviceRegistrar, CouponValidationService couponValidationService) {
        return new PushTokenRegistrar(context, pushDeviceRegistrar, couponValidationService);
    }

    @Override
    public PushTokenRegistrar get() {
        // Arguments are read left to right, Context first; an exception from any provider stops
        // construction before the registrar exists.
        return provideStorage(contextProvider.get(), prefsProvider.get(), cacheProvider.get());
    }
}
