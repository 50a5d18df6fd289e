/*
 * Assigns a CouponValidatorPresenter to the presenter field of a CodeReaderFragment and checks
 * neither argument.
 */
package app.coupon.reader;

import coupon.validator.presentation.CouponValidatorPresenter;

public final class ListenerBinder {
  public static void setListener(CodeReaderFragment instance, CouponValidatorPresenter listener) {
    instance.presenter = listener;
  }
}
