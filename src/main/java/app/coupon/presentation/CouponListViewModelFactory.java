package app.coupon.presentation;

import app.wallet.di.CouponRepository;
import javax.inject.Provider;

/** Builds a new list view model on every get(); the component scopes it with DoubleCheck. */
public final class CouponListViewModelFactory implements Provider<CouponListViewModel> {
  private final Provider<CouponRepository> interactorProvider;

  public CouponListViewModelFactory(Provider<CouponRepository> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CouponListViewModelFactory create(Provider<CouponRepository> interactorProvider) {
    return new CouponListViewModelFactory(interactorProvider);
  }

  @Override public CouponListViewModel get() {
    return new CouponListViewModel(interactorProvider.get());
  }
}
