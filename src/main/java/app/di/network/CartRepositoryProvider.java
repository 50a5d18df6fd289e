/*
 * Supplies the TicketWallet for injection: get pulls a TicketWalletImpl from cartSourceProvider
 * and passes it, with the stored EventsDependencies, to the static provideCartRepository. create
 * and the constructor only store their arguments, and callers that already hold both values can
 * call the static method without a provider object.
 */
package app.di.network;

import ticket.wallet.TicketWallet;
import ticket.wallet.TicketWalletImpl;

/**
 * Creates {@link TicketWallet} instances.
 */
public final class CartRepositoryProvider implements javax.inject.Provider<TicketWallet> {
  private final EventsDependencies module;

  private final javax.inject.Provider<TicketWalletImpl> cartSourceProvider;

  public CartRepositoryProvider(EventsDependencies module,
      javax.inject.Provider<TicketWalletImpl> cartSourceProvider) {
    this.module = module;
    this.cartSourceProvider = cartSourceProvider;
  }

  @Override
  public TicketWallet get() {
    // cartSourceProvider is asked again on every call, and this class keeps nothing between calls.
    return provideCartRepository(module, cartSourceProvider.get());
  }

  public static CartRepositoryProvider create(
      EventsDependencies module, javax.inject.Provider<TicketWalletImpl> cartSourceProvider) {
    return new CartRepositoryProvider(module, cartSourceProvider);
  }

  public static TicketWallet provideCartRepository(EventsDependencies instance,
      TicketWalletImpl cartRepository) {
    // The dependencies bind the concrete wallet to the interface, and
    // Preconditions.checkNotNullFromProvides runs on the bound result.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindWalletFlowInteractor(cartRepository));
  }
}
