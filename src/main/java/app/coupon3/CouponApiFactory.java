/*
 * Builds a CouponService by passing a Retrofit and a CouponWebService, both pulled from providers,
 * to CouponNetworkModule.createCouponApi. get resolves both providers on every call and hands them
 * to the static provideCouponApi, which turns a null result into an exception. create is the
 * constructor shortcut the component uses when it wires the graph.
 */
package app.coupon3;

import coupon2.CouponService;
import com.obrevik.coupon.network.CouponWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * プロバイダー: CouponNetworkModule.createCouponApi(Retrofit, CouponWebService) → CouponService
 */
public final class CouponApiFactory implements Provider<CouponService> {

    private final CouponNetworkModule module;

    private final Provider<Retrofit> retrofit;

    private final Provider<CouponWebService> couponWebService;

    public CouponApiFactory(
            CouponNetworkModule module,
            Provider<Retrofit> retrofit,
            Provider<CouponWebService> couponWebService
    ) {
        this.module = module;
        this.retrofit = retrofit;
        this.couponWebService = couponWebService;
    }

    @Override
    public CouponService get() {
        // Retrofit is fetched before the web service. With the component's uncached providers, the
        // web service factory fetches its own Retrofit, so one call here reaches createRetrofit
        // twice.
        return provideCouponApi(module, retrofit.get(), couponWebService.get());
    }

    public static CouponApiFactory create(
            CouponNetworkModule module,
            Provider<Retrofit> retrofit,
            Provider<CouponWebService> couponWebService
    ) {
        return new CouponApiFactory(module, retrofit, couponWebService);
    }

    public static CouponService provideCouponApi(
            CouponNetworkModule instance,
            Retrofit retrofit,
            CouponWebService couponWebService
    ) {
        // A null from createCouponApi raises NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(
                instance.createCouponApi(retrofit, couponWebService),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
