package app.presentation;

import app.navigation3.AccountNavigator;
import app.purchase.PurchaseRepository;
import b60.a_2;
import productowner.contract.TorviRioView;

/**
 * Supplies a UserPurchaseViewModel from three providers. Each get() builds a new instance.
 */
public final class PresenterFactory implements a_2<UserPurchaseViewModel> {
  private final a_2<PurchaseRepository> useCaseProvider;

  private final a_2<TorviRioView> routerProvider;

  private final a_2<AccountNavigator> viewProvider;

  public PresenterFactory(
      a_2<PurchaseRepository> useCaseProvider,
      a_2<TorviRioView> routerProvider,
      a_2<AccountNavigator> viewProvider) {
    this.useCaseProvider = useCaseProvider;
    this.routerProvider = routerProvider;
    this.viewProvider = viewProvider;
  }

  public static PresenterFactory create(
      a_2<PurchaseRepository> useCaseProvider,
      a_2<TorviRioView> routerProvider,
      a_2<AccountNavigator> viewProvider) {
    return new PresenterFactory(useCaseProvider, routerProvider, viewProvider);
  }

  public static UserPurchaseViewModel newInstance(
      PurchaseRepository useCase, TorviRioView router, AccountNavigator view) {
    // The order must match the UserPurchaseViewModel constructor: repository,
    // TorviRioView, AccountNavigator.
    return new UserPurchaseViewModel(useCase, router, view);
  }

  @Override
  public UserPurchaseViewModel get() {
    return newInstance(useCaseProvider.get(), routerProvider.get(), viewProvider.get());
  }
}
