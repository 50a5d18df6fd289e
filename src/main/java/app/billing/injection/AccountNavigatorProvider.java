/*
 * Supplies the AccountNavigator from the registry's getUserModuleNavigator. Both get and the
 * static helper go through one null check, and the component wraps the instance in a caching
 * provider.
 */
package app.billing.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation3.AccountNavigator;

public final class AccountNavigatorProvider implements Provider<AccountNavigator> {
  private final BillingNavigatorRegistry factory;

  public AccountNavigatorProvider(BillingNavigatorRegistry factory) {
    this.factory = factory;
  }

  @Override
  public AccountNavigator get() {
    return provideAccountNavigator(factory);
  }

  public static AccountNavigatorProvider create(BillingNavigatorRegistry factory) {
    return new AccountNavigatorProvider(factory);
  }

  /**
   * Throws NullPointerException when the registry returns null, so a missing navigator fails when
   * it is first requested.
   */
  public static AccountNavigator provideAccountNavigator(BillingNavigatorRegistry instance) {
    return Preconditions.checkNotNullFromProvides(instance.getUserModuleNavigator());
  }
}
