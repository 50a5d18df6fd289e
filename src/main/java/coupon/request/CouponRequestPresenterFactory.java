package coupon.request;

import app.coupon.repository.CouponRepository;
import app.navigation3.CouponNavigator;
import app.navigation3.TabNavigator;
import javax.inject.Provider;

/** Builds a new request presenter on every get(); the subcomponent scopes it with DoubleCheck. */
public final class CouponRequestPresenterFactory implements Provider<CouponRequestPresenter> {
  private final Provider<CouponRepository> interactorProvider;
  private final Provider<CouponNavigator> navigatorProvider;
  private final Provider<TabNavigator> lanlaToModuleNavigatorProvider;

  public CouponRequestPresenterFactory(Provider<CouponRepository> interactorProvider, Provider<CouponNavigator> navigatorProvider,
      Provider<TabNavigator> lanlaToModuleNavigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.lanlaToModuleNavigatorProvider = lanlaToModuleNavigatorProvider;
  }

  public static CouponRequestPresenterFactory create(Provider<CouponRepository> interactorProvider,
      Provider<CouponNavigator> navigatorProvider, Provider<TabNavigator> lanlaToModuleNavigatorProvider) {
    return new CouponRequestPresenterFactory(interactorProvider, navigatorProvider, lanlaToModuleNavigatorProvider);
  }

  @Override public CouponRequestPresenter get() {
    return new CouponRequestPresenter(interactorProvider.get(), navigatorProvider.get(), lanlaToModuleNavigatorProvider.get());
  }
}
