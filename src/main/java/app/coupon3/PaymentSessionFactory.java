/*
 * Obtains an ImageRepository from CouponDataSourceFactory.createCouponDataSource, through get or
 * the static providePaymentSession. A null result becomes a NullPointerException with a fixed
 * message.
 */
package app.coupon3;

import app.image.ImageRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDataSourceFactory.createCouponDataSource() → ImageRepository
 */
public final class PaymentSessionFactory implements Provider<ImageRepository> {

    private final CouponDataSourceFactory module;

    public PaymentSessionFactory(CouponDataSourceFactory module) {
        this.module = module;
    }

    @Override
    public ImageRepository get() {
        return providePaymentSession(module);
    }

    public static PaymentSessionFactory create(CouponDataSourceFactory module) {
        return new PaymentSessionFactory(module);
    }

    /**
     * The component caches this, so createCouponDataSource runs once per component and the same
     * instance reaches three screens.
     */
    public static ImageRepository providePaymentSession(CouponDataSourceFactory instance) {
        return Preconditions.checkNotNull(
                instance.createCouponDataSource(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
