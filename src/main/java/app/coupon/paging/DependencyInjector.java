package app.coupon.paging;

import voucher2.VoucherViewModel;

/**
 * Contains the field injection logic for VoucherStatsFragment.
 */
public final class DependencyInjector {
  /**
   * Assigns the field directly, so it must run before the fragment first reads its presenter.
   */
  public static void setViewModel(VoucherStatsFragment f, VoucherViewModel value) {
    f.presenter = value;
  }
}
