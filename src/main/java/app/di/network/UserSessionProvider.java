/*
 * Supplies the AccountNavigator by reading getUserModuleNavigator from the stored
 * EventsDependencies each time get runs; nothing is kept here, so any reuse of one navigator comes
 * from the DoubleCheck wrapper that the events component puts around this provider.
 */
package app.di.network;

import app.navigation3.AccountNavigator;

/**
 * Creates {@link AccountNavigator} instances.
 */
public final class UserSessionProvider implements javax.inject.Provider<AccountNavigator> {
  private final EventsDependencies module;

  public UserSessionProvider(EventsDependencies module) {
    this.module = module;
  }

  @Override
  public AccountNavigator get() {
    return provideSession(module);
  }

  public static UserSessionProvider create(
      EventsDependencies module) {
    return new UserSessionProvider(module);
  }

  /** The navigator is passed through without a null check. */
  public static AccountNavigator provideSession(EventsDependencies instance) {
    return instance.getUserModuleNavigator();
  }
}
