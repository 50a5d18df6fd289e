/*
 * Supplies the TabNavigator held by TeldeTecDependencies, either as a provider object through
 * create() and get() or directly through the static provideClient.
 */
package app.di.billing;

import app.navigation3.TabNavigator;

public final class ClientProviderFactory implements javax.inject.Provider<TabNavigator> {
  private final TeldeTecDependencies module;

  public ClientProviderFactory(TeldeTecDependencies module) {
    this.module = module;
  }

  @Override
  public TabNavigator get() {
    // Reads the module on every call; AppComponent wraps this factory in DoubleCheck, so there it
    // is read once.
    return provideClient(module);
  }

  public static ClientProviderFactory create(TeldeTecDependencies module) {
    return new ClientProviderFactory(module);
  }

  /**
   * The module's navigator passes through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static TabNavigator provideClient(TeldeTecDependencies module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getLanlaToModuleNavigator());
  }
}
