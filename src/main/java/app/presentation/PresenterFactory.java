/*
 * Builds a UserPurchaseViewModel from a PurchaseRepository, a TorviRioView and an
 * AccountNavigator. It adds the account navigator to the two inputs ControllerFactory uses, and
 * creates a new instance on every get().
 */
package app.presentation;

import app.navigation3.AccountNavigator;
import app.purchase.PurchaseRepository;
import javax.inject.Provider;
import productowner.contract.TorviRioView;

public final class PresenterFactory implements Provider<UserPurchaseViewModel> {
  private final Provider<PurchaseRepository> useCaseProvider;

  private final Provider<TorviRioView> routerProvider;

  /**
   * Supplies the third constructor argument, resolved only when get() runs.
   */
  private final Provider<AccountNavigator> viewProvider;

  public PresenterFactory(
      Provider<PurchaseRepository> useCaseProvider,
      Provider<TorviRioView> routerProvider,
      Provider<AccountNavigator> viewProvider) {
    this.useCaseProvider = useCaseProvider;
    this.routerProvider = routerProvider;
    this.viewProvider = viewProvider;
  }

  public static PresenterFactory create(
      Provider<PurchaseRepository> useCaseProvider,
      Provider<TorviRioView> routerProvider,
      Provider<AccountNavigator> viewProvider) {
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
    // Resolves the repository, then the TorviRioView, then the AccountNavigator, each from its
    // provider on every call; no instance is remembered between calls.
    return newInstance(useCaseProvider.get(), routerProvider.get(), viewProvider.get());
  }
}
