/*
 * Produces a CityCardRepository by passing a CityCardRepositoryImpl, taken from a provider, to
 * CouponDependencies.provideCouponWalletItemInteractor. get resolves the implementation provider
 * on each call and delegates to the static provideEvent, which throws NullPointerException if the
 * module returns null. The component caches this factory, so there the implementation is requested
 * once.
 */
package app.coupon3;

import app.wallet.di.CityCardRepository;
import app.wallet.di.CityCardRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.provideCouponWalletItemInteractor(CityCardRepositoryImpl) → CityCardRepository
 */
public final class EventFactory implements Provider<CityCardRepository> {

    private final CouponDependencies dependencies;

    private final Provider<CityCardRepositoryImpl> cityCardRepositoryImpl;

    public EventFactory(
            CouponDependencies dependencies,
            Provider<CityCardRepositoryImpl> cityCardRepositoryImpl
    ) {
        this.dependencies = dependencies;
        this.cityCardRepositoryImpl = cityCardRepositoryImpl;
    }

    @Override
    public CityCardRepository get() {
        return provideEvent(dependencies, cityCardRepositoryImpl.get());
    }

    public static EventFactory create(
            CouponDependencies dependencies,
            Provider<CityCardRepositoryImpl> cityCardRepositoryImpl
    ) {
        return new EventFactory(dependencies, cityCardRepositoryImpl);
    }

    /**
     * Callable without a factory instance when the implementation is already in hand; it performs
     * the same null check.
     */
    public static CityCardRepository provideEvent(
            CouponDependencies instance,
            CityCardRepositoryImpl cityCardDetailInitializer
    ) {
        return Preconditions.checkNotNull(
                instance.provideCouponWalletItemInteractor(cityCardDetailInitializer),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
