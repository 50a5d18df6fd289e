package app.coupon.presentation;

import app.navigation3.CardNavigator;
import app.navigation3.CouponNavigator;
import app.wallet.di.CityCardRepository;
import javax.inject.Provider;

/** Builds a new detail view model on every get(); the component scopes it with DoubleCheck. */
public final class CouponDetailViewModelFactory implements Provider<CouponDetailViewModel> {
  private final Provider<CityCardRepository> interactorProvider;
  private final Provider<CardNavigator> cityCardModuleNavigatorProvider;
  private final Provider<CouponNavigator> navigatorProvider;

  public CouponDetailViewModelFactory(Provider<CityCardRepository> interactorProvider,
      Provider<CardNavigator> cityCardModuleNavigatorProvider, Provider<CouponNavigator> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.cityCardModuleNavigatorProvider = cityCardModuleNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static CouponDetailViewModelFactory create(Provider<CityCardRepository> interactorProvider,
      Provider<CardNavigator> cityCardModuleNavigatorProvider, Provider<CouponNavigator> navigatorProvider) {
    return new CouponDetailViewModelFactory(interactorProvider, cityCardModuleNavigatorProvider, navigatorProvider);
  }

  @Override public CouponDetailViewModel get() {
    return new CouponDetailViewModel(interactorProvider.get(), cityCardModuleNavigatorProvider.get(), navigatorProvider.get());
  }
}
