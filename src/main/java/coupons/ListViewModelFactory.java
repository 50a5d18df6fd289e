package coupons;

import app.coupon5.CouponRepository;
import app.navigation3.AccountNavigator;
import app.navigation3.CouponNavigator;
import app.navigation3.TabNavigator;
import javax.inject.Provider;

/** Builds a new coupon list view model on every get(); the subcomponent scopes it with DoubleCheck. */
public final class ListViewModelFactory implements Provider<CouponListViewModel> {
  private final Provider<CouponRepository> interactorProvider;
  private final Provider<CouponNavigator> navigatorProvider;
  private final Provider<AccountNavigator> userModuleNavigatorProvider;
  private final Provider<TabNavigator> lanlaToModuleNavigatorProvider;

  public ListViewModelFactory(Provider<CouponRepository> interactorProvider, Provider<CouponNavigator> navigatorProvider,
      Provider<AccountNavigator> userModuleNavigatorProvider, Provider<TabNavigator> lanlaToModuleNavigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.userModuleNavigatorProvider = userModuleNavigatorProvider;
    this.lanlaToModuleNavigatorProvider = lanlaToModuleNavigatorProvider;
  }

  public static ListViewModelFactory create(Provider<CouponRepository> interactorProvider, Provider<CouponNavigator> navigatorProvider,
      Provider<AccountNavigator> userModuleNavigatorProvider, Provider<TabNavigator> lanlaToModuleNavigatorProvider) {
    return new ListViewModelFactory(interactorProvider, navigatorProvider, userModuleNavigatorProvider, lanlaToModuleNavigatorProvider);
  }

  @Override public CouponListViewModel get() {
    return new CouponListViewModel(interactorProvider.get(), navigatorProvider.get(), userModuleNavigatorProvider.get(),
        lanlaToModuleNavigatorProvider.get());
  }
}
