package app.coupon6;

import app.image.ImageRepository;
import coupons.CouponListViewModel;

/**
 * Injects the members of the coupon list fragment.
 */
public final class CouponListFragmentInjector {

    public static void injectPresenter(CouponListFragment instance, CouponListViewModel presenter) {
        instance.presenter = presenter;
    }

    public static void injectMediaService(CouponListFragment instance, ImageRepository mediaService) {
        instance.mediaService = mediaService;
    }
}
