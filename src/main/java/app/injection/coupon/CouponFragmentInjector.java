/*
 * Static helpers that write a coupon configuration and a CouponRequestPresenter straight into
 * RequestTcFragment's fields; nothing is checked or returned.
 */
package app.injection.coupon;

import coupon.request.CouponRequestPresenter;

import com.obrevik.coupon.QuasaZo;

public final class CouponFragmentInjector {
  public static void injectModule(RequestTcFragment target, QuasaZo.CouponConfiguration configuration) {
    target.configuration = configuration;
  }

  public static void injectSheet(RequestTcFragment target, CouponRequestPresenter presenter) {
    target.presenter = presenter;
  }

}
