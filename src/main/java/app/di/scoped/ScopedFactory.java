/*
 * Supplies the PurchaseRepository interface by taking a PurchaseRepositoryImpl from the stored
 * provider and converting it through InteractorBridge.toInteractor. Each get repeats both steps,
 * so any caching depends on the wrapped provider.
 */
package app.di.scoped;

import app.purchase.PurchaseRepository;
import app.purchase.PurchaseRepositoryImpl;

/**
 * Factory class that provides PurchaseRepository instances.
 */
public final class ScopedFactory implements javax.inject.Provider<PurchaseRepository> {
  private final javax.inject.Provider<PurchaseRepositoryImpl> provider;

  public ScopedFactory(javax.inject.Provider<PurchaseRepositoryImpl> provider) {
    this.provider = provider;
  }

  public static ScopedFactory create(javax.inject.Provider<PurchaseRepositoryImpl> provider) {
    return new ScopedFactory(provider);
  }

  public static PurchaseRepository newInstance(PurchaseRepositoryImpl interactor) {
    // A null result from toInteractor raises NullPointerException here instead of reaching the
    // consumer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(InteractorBridge.toInteractor(interactor));
  }

  @Override public PurchaseRepository get() {
    return newInstance(provider.get());
  }
}
