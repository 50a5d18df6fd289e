/*
 * Creates BillingPresenter objects for javax.inject. The factory keeps three providers, and each
 * get call takes one value from each of them and passes those values to newInstance, which calls
 * the presenter constructor. The static of method builds the factory. Calling newInstance directly
 * builds a presenter without any providers.
 */
package app.billing5;

import app.billing4.BillingRepository;
import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import javax.inject.Provider;

public final class ProviderFactory implements Provider<BillingPresenter> {
  private final Provider<BillingRepository> contextProvider;

  private final Provider<BillingNavigator> settingsProvider;

  private final Provider<AccountNavigator> clockProvider;

  public ProviderFactory(Provider<BillingRepository> contextProvider,
      Provider<BillingNavigator> settingsProvider, Provider<AccountNavigator> clockProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BillingPresenter get() {
    // Each call queries the three providers again, in argument order. Whether the presenter
    // receives shared or fresh collaborators therefore depends on the supplied providers, not on
    // this factory.
    return newInstance(contextProvider.get(), settingsProvider.get(), clockProvider.get());
  }

  public static ProviderFactory of(Provider<BillingRepository> contextProvider,
      Provider<BillingNavigator> settingsProvider, Provider<AccountNavigator> clockProvider) {
    return new ProviderFactory(contextProvider, settingsProvider, clockProvider);
  }

  public static BillingPresenter newInstance(BillingRepository context, BillingNavigator settings,
      AccountNavigator clock) {
    return new BillingPresenter(context, settings, clock);
  }
}
