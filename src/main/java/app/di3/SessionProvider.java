package app.di3;

import app.navigation3.AccountNavigator;

// filename: SessionProvider.java
public final class SessionProvider implements javax.inject.Provider<AccountNavigator> {
  private final MessagingDependencies providerModule;

  public SessionProvider(MessagingDependencies providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public AccountNavigator get() {
    return provideSession(providerModule);
  }

  public static SessionProvider create(MessagingDependencies providerModule) {
    return new SessionProvider(providerModule);
  }

  /**
   * The user-module navigator from the dependencies serves as the session provider; the result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AccountNavigator provideSession(MessagingDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserModuleNavigator());
  }
}
