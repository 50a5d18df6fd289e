/*
 * Supplies the Step2StopCardRepository by passing a Step2StopCardRepositoryImpl to
 * Step2StopRepositoryModule.bindCardWalletItemInteractor, which returns the interface-typed
 * object. The dependency provider is asked on each get, and this class keeps no instance of its
 * own.
 */
package app.step2stop;

import app.step2stop2.Step2StopCardRepository;
import app.step2stop2.Step2StopCardRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionProvider implements Provider<Step2StopCardRepository> {
  private final Step2StopRepositoryModule module;

  private final Provider<Step2StopCardRepositoryImpl> cardWalletRepositoryProvider;

  public SessionProvider(Step2StopRepositoryModule module,
      Provider<Step2StopCardRepositoryImpl> cardWalletRepositoryProvider) {
    this.module = module;
    this.cardWalletRepositoryProvider = cardWalletRepositoryProvider;
  }

  @Override
  public Step2StopCardRepository get() {
    // The impl is requested before the module call. If that provider builds fresh objects,
    // repeated get calls produce distinct repositories unless this provider is itself wrapped in a
    // cache.
    return provideCardRepository(module, cardWalletRepositoryProvider.get());
  }

  public static SessionProvider create(Step2StopRepositoryModule module,
      Provider<Step2StopCardRepositoryImpl> cardWalletRepositoryProvider) {
    return new SessionProvider(module, cardWalletRepositoryProvider);
  }

  public static Step2StopCardRepository provideCardRepository(Step2StopRepositoryModule module,
      Step2StopCardRepositoryImpl cardWalletRepository) {
    return Preconditions.checkNotNullFromProvides(module.bindCardWalletItemInteractor(cardWalletRepository));
  }
}
