package app.coupon2;

import app.navigation3.AccountNavigator;
import app.navigation3.CardNavigator;
import app.navigation3.CouponNavigator;
import app.navigation3.SurveyNavigator;
import coupon.repository.CouponRepository;
import javax.inject.Provider;

/** Builds a new detail presenter on every get(); the subcomponent scopes it with DoubleCheck. */
public final class CouponPresenterFactory implements Provider<CouponPresenter> {
  private final Provider<CouponRepository> interactorProvider;
  private final Provider<CouponNavigator> navigatorProvider;
  private final Provider<CardNavigator> cityCardModuleNavigatorProvider;
  private final Provider<SurveyNavigator> surveyModuleNavigatorProvider;
  private final Provider<AccountNavigator> userModuleNavigatorProvider;

  public CouponPresenterFactory(Provider<CouponRepository> interactorProvider, Provider<CouponNavigator> navigatorProvider,
      Provider<CardNavigator> cityCardModuleNavigatorProvider, Provider<SurveyNavigator> surveyModuleNavigatorProvider,
      Provider<AccountNavigator> userModuleNavigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.cityCardModuleNavigatorProvider = cityCardModuleNavigatorProvider;
    this.surveyModuleNavigatorProvider = surveyModuleNavigatorProvider;
    this.userModuleNavigatorProvider = userModuleNavigatorProvider;
  }

  public static CouponPresenterFactory create(Provider<CouponRepository> interactorProvider, Provider<CouponNavigator> navigatorProvider,
      Provider<CardNavigator> cityCardModuleNavigatorProvider, Provider<SurveyNavigator> surveyModuleNavigatorProvider,
      Provider<AccountNavigator> userModuleNavigatorProvider) {
    return new CouponPresenterFactory(interactorProvider, navigatorProvider, cityCardModuleNavigatorProvider,
        surveyModuleNavigatorProvider, userModuleNavigatorProvider);
  }

  @Override public CouponPresenter get() {
    return new CouponPresenter(interactorProvider.get(), navigatorProvider.get(), cityCardModuleNavigatorProvider.get(),
        surveyModuleNavigatorProvider.get(), userModuleNavigatorProvider.get());
  }
}
