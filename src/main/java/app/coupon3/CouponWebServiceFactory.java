/*
 * Obtains a CouponWebService from CouponNetworkModule.createCouponWebService, feeding it the
 * Retrofit that the given provider returns. get resolves that provider on each call and delegates
 * to the static provideCouponWebService, which throws instead of returning null.
 */
package app.coupon3;

import com.obrevik.coupon.network.CouponWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * プロバイダー: CouponNetworkModule.createCouponWebService(Retrofit) → CouponWebService
 */
public final class CouponWebServiceFactory implements Provider<CouponWebService> {

    private final CouponNetworkModule module;

    private final Provider<Retrofit> retrofit;

    public CouponWebServiceFactory(
            CouponNetworkModule module,
            Provider<Retrofit> retrofit
    ) {
        this.module = module;
        this.retrofit = retrofit;
    }

    @Override
    public CouponWebService get() {
        // Nothing is cached here: each get asks the Retrofit provider again and calls
        // createCouponWebService again.
        return provideCouponWebService(module, retrofit.get());
    }

    public static CouponWebServiceFactory create(
            CouponNetworkModule module,
            Provider<Retrofit> retrofit
    ) {
        return new CouponWebServiceFactory(module, retrofit);
    }

    public static CouponWebService provideCouponWebService(
            CouponNetworkModule instance,
            Retrofit retrofit
    ) {
        return Preconditions.checkNotNull(
                instance.createCouponWebService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
