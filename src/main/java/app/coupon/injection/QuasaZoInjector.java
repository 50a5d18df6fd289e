package app.coupon.injection;

import app.coupon.presentation.CouponListViewModel;
import com.obrevik.coupon.QuasaZo;

/**
 * Injects the coupon list view model into the coupon module.
 */
public final class QuasaZoInjector {

    public static void injectCouponListViewModel(QuasaZo instance, CouponListViewModel couponListViewModel) {
        instance.couponPresenter = couponListViewModel;
    }
}
