/*
 * Creates a PurchaseViewModel from a PurchaseRepository and a TorviRioView. get() resolves both
 * providers every time and returns a new view model, so any single-instance behavior must come
 * from wrapping this provider.
 */
package app.presentation;

import app.purchase.PurchaseRepository;
import javax.inject.Provider;
import productowner.contract.TorviRioView;

public final class ControllerFactory implements Provider<PurchaseViewModel> {
  /**
   * Held unresolved, so the repository is fetched only when a view model is built.
   */
  private final Provider<PurchaseRepository> useCaseProvider;

  private final Provider<TorviRioView> routerProvider;

  public ControllerFactory(
      Provider<PurchaseRepository> useCaseProvider, Provider<TorviRioView> routerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static ControllerFactory create(
      Provider<PurchaseRepository> useCaseProvider, Provider<TorviRioView> routerProvider) {
    return new ControllerFactory(useCaseProvider, routerProvider);
  }

  public static PurchaseViewModel newInstance(
      PurchaseRepository useCase, TorviRioView router) {
    // The argument order must match PurchaseViewModel: PurchaseRepository first, then
    // TorviRioView.
    return new PurchaseViewModel(useCase, router);
  }

  @Override
  public PurchaseViewModel get() {
    // The repository provider is asked before the TorviRioView provider.
    return newInstance(useCaseProvider.get(), routerProvider.get());
  }
}
