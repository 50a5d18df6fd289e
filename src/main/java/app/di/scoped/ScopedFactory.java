package app.di.scoped;

import app.purchase.PurchaseRepository;
import app.purchase.PurchaseRepositoryImpl;

/**
 * Factory class that provides PurchaseRepository instances.
 */
public final class ScopedFactory implements b60.a_2<PurchaseRepository> {
  private final b60.a_2<PurchaseRepositoryImpl> provider;

  public ScopedFactory(b60.a_2<PurchaseRepositoryImpl> provider) {
    this.provider = provider;
  }

  public static ScopedFactory create(b60.a_2<PurchaseRepositoryImpl> provider) {
    return new ScopedFactory(provider);
  }

  public static PurchaseRepository newInstance(PurchaseRepositoryImpl interactor) {
    // The implementation is converted through the bridge, and the wrapping precondition call
    // checks the provided value before it is returned.
    return y40.Preconditions.c(InteractorBridge.toInteractor(interactor));
  }

  @Override public PurchaseRepository get() {
    return newInstance(provider.get());
  }
}
