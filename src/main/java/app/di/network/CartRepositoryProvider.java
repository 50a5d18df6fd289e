package app.di.network;

import ticket.wallet.TicketWallet;
import ticket.wallet.TicketWalletImpl;

/**
 * Creates {@link TicketWallet} instances.
 */
public final class CartRepositoryProvider implements b60.a_2<TicketWallet> {
  private final EventsDependencies module;

  private final b60.a_2<TicketWalletImpl> cartSourceProvider;

  public CartRepositoryProvider(EventsDependencies module,
      b60.a_2<TicketWalletImpl> cartSourceProvider) {
    this.module = module;
    this.cartSourceProvider = cartSourceProvider;
  }

  @Override
  public TicketWallet get() {
    // A new wallet implementation is taken from the supplier on every call; the graph caches this
    // provider from outside.
    return provideCartRepository(module, cartSourceProvider.get());
  }

  public static CartRepositoryProvider create(
      EventsDependencies module, b60.a_2<TicketWalletImpl> cartSourceProvider) {
    return new CartRepositoryProvider(module, cartSourceProvider);
  }

  public static TicketWallet provideCartRepository(EventsDependencies instance,
      TicketWalletImpl cartRepository) {
    // The dependencies bind the concrete wallet to the interface, and y40.b_2.c runs on the bound
    // result.
    return y40.b_2.c(instance.bindWalletFlowInteractor(cartRepository));
  }
}
