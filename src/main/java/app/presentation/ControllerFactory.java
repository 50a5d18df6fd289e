package app.presentation;

import app.purchase.PurchaseRepository;
import b60.a_2;
import productowner.contract.TorviRioView;

/**
 * Supplies a PurchaseViewModel. Each get() builds a new instance and asks both providers again, so
 * it shares nothing itself.
 */
public final class ControllerFactory implements a_2<PurchaseViewModel> {
  private final a_2<PurchaseRepository> useCaseProvider;

  private final a_2<TorviRioView> routerProvider;

  public ControllerFactory(
      a_2<PurchaseRepository> useCaseProvider, a_2<TorviRioView> routerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static ControllerFactory create(
      a_2<PurchaseRepository> useCaseProvider, a_2<TorviRioView> routerProvider) {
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
    return newInstance(useCaseProvider.get(), routerProvider.get());
  }
}
