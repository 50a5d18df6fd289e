/*
 * Supplies the QuasaZo.CouponConfiguration held by a CouponConfigHolder, through get or the static
 * provideQuasaZo. It throws NullPointerException with a fixed message instead of returning null.
 */
package app.coupon3;

import com.obrevik.coupon.QuasaZo;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponConfigHolder.getConfiguration() → QuasaZo.CouponConfiguration
 */
public final class QuasaZoFactory implements Provider<QuasaZo.CouponConfiguration> {

    private final CouponConfigHolder holder;

    public QuasaZoFactory(CouponConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public QuasaZo.CouponConfiguration get() {
        return provideQuasaZo(holder);
    }

    public static QuasaZoFactory create(CouponConfigHolder holder) {
        return new QuasaZoFactory(holder);
    }

    /**
     * The component caches this and injects the result into the detail fragment and into the form
     * and terms request screens.
     */
    public static QuasaZo.CouponConfiguration provideQuasaZo(
            CouponConfigHolder instance
    ) {
        return Preconditions.checkNotNull(
                instance.getConfiguration(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
