package app.billing5;

import app.billing4.BillingRepository;
import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import b60.a_2;

/**
 * Provider for BillingPresenter. Each get() builds a new presenter, pulling a fresh value from
 * every held provider in constructor order.
 */
public final class ProviderFactory implements a_2<BillingPresenter> {
  private final a_2<BillingRepository> contextProvider;

  private final a_2<BillingNavigator> settingsProvider;

  private final a_2<AccountNavigator> clockProvider;

  public ProviderFactory(a_2<BillingRepository> contextProvider,
      a_2<BillingNavigator> settingsProvider, a_2<AccountNavigator> clockProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BillingPresenter get() {
    // Argument order must match the BillingPresenter constructor: repository, billing navigator,
    // account navigator. The field names do not describe the types they hold.
    return newInstance(contextProvider.get(), settingsProvider.get(), clockProvider.get());
  }

  public static ProviderFactory of(a_2<BillingRepository> contextProvider,
      a_2<BillingNavigator> settingsProvider, a_2<AccountNavigator> clockProvider) {
    return new ProviderFactory(contextProvider, settingsProvider, clockProvider);
  }

  /**
   * Builds a presenter from values already resolved, without going through any provider.
   */
  public static BillingPresenter newInstance(BillingRepository context, BillingNavigator settings,
      AccountNavigator clock) {
    return new BillingPresenter(context, settings, clock);
  }
}
