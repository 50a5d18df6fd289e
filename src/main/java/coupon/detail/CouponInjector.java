/*
 * Static helpers that each assign one dependency straight to a field of a CouponDetailFragment:
 * the configuration, the image repository as mediaService, and the presenter.
 */
package coupon.detail;

import com.obrevik.coupon.QuasaZo;
import app.coupon2.CouponPresenter;
import app.image.ImageRepository;

/**
 * Injects the members of the coupon detail fragment.
 */
public final class CouponInjector {

  /**
   * There is no null check: whatever is passed, including null, is stored and replaces the earlier
   * value.
   */
  public static void injectQuasaZo(CouponDetailFragment couponDetailFragment,
                                        QuasaZo.CouponConfiguration couponConfiguration) {
    couponDetailFragment.configuration = couponConfiguration;
  }

  public static void injectCouponProcessor(CouponDetailFragment couponDetailFragment,
                                           ImageRepository imageRepository) {
    couponDetailFragment.mediaService = imageRepository;
  }

  public static void injectCouponTracker(CouponDetailFragment couponDetailFragment,
                                         CouponPresenter couponPresenter) {
    couponDetailFragment.presenter = couponPresenter;
  }
}
