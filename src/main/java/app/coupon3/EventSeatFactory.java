/*
 * Produces a CouponRepository by passing a CouponRepositoryImpl from a provider to
 * CouponDependencies.provideCouponInteractor. get resolves that provider on every call and
 * delegates to the static provideEventSeat, which throws NullPointerException rather than return
 * null. The component wraps this factory in DoubleCheck, so the module method runs once per
 * component.
 */
package app.coupon3;

import app.wallet.di.CouponRepository;
import app.wallet.di.CouponRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.provideCouponInteractor(CouponRepositoryImpl) → CouponRepository
 */
public final class EventSeatFactory implements Provider<CouponRepository> {

    private final CouponDependencies dependencies;

    private final Provider<CouponRepositoryImpl> couponRepositoryImpl;

    public EventSeatFactory(
            CouponDependencies dependencies,
            Provider<CouponRepositoryImpl> couponRepositoryImpl
    ) {
        this.dependencies = dependencies;
        this.couponRepositoryImpl = couponRepositoryImpl;
    }

    @Override
    public CouponRepository get() {
        // The implementation is resolved first; if that provider throws, provideCouponInteractor
        // is never called.
        return provideEventSeat(dependencies, couponRepositoryImpl.get());
    }

    public static EventSeatFactory create(
            CouponDependencies dependencies,
            Provider<CouponRepositoryImpl> couponRepositoryImpl
    ) {
        return new EventSeatFactory(dependencies, couponRepositoryImpl);
    }

    public static CouponRepository provideEventSeat(
            CouponDependencies instance,
            CouponRepositoryImpl couponInteractor
    ) {
        return Preconditions.checkNotNull(
                instance.provideCouponInteractor(couponInteractor),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
