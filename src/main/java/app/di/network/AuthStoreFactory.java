/*
 * Supplies a TabNavigator on demand. get hands the stored EventsDependencies to the static
 * provideAuthStore, which can also be called directly with any other instance.
 */
package app.di.network;

import app.navigation3.TabNavigator;

/**
 * Despite the name, this returns the TabNavigator from getLanlaToModuleNavigator.
 */
public final class AuthStoreFactory implements javax.inject.Provider {
  /**
   * Set once at construction, and getLanlaToModuleNavigator is called on it again on every get.
   */
  private final EventsDependencies sessionSource;

  public AuthStoreFactory(EventsDependencies sessionSource) {
    this.sessionSource = sessionSource;
  }

  public static AuthStoreFactory create(EventsDependencies sessionSource) {
    return new AuthStoreFactory(sessionSource);
  }

  public static TabNavigator provideAuthStore(EventsDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getLanlaToModuleNavigator());
  }

  @Override
  public TabNavigator get() {
    return provideAuthStore(sessionSource);
  }
}
