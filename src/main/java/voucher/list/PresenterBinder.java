package voucher.list;

import di.session.VoucherListPresenter;

/** Field injection of the validator list's presenter. */
public final class PresenterBinder {
  public static void setPresenter(VoucherListFragment instance, VoucherListPresenter presenter) {
    instance.presenter = presenter;
  }
}
