/*
 * Writes a CouponRequestPresenter straight into RequestCompletedFragment's presenter field.
 */
package app.injection.coupon;

import coupon.request.CouponRequestPresenter;

public final class CouponSheetInjector {

    public static void injectSheet(RequestCompletedFragment target, CouponRequestPresenter presenter) {
        target.presenter = presenter;
    }

}
