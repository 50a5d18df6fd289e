/*
 * Supplies an AccountNavigator read from CityCardDependencies.getUserModuleNavigator on every get,
 * and fails with NullPointerException if it is null. The static provideStorage does the same work
 * for callers that already hold the dependencies.
 */
package app.citycard.injection;

import app.navigation3.AccountNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StorageFactory implements Provider {
  private final CityCardDependencies module;

  public StorageFactory(CityCardDependencies module) {
    this.module = module;
  }

  public static StorageFactory create(CityCardDependencies module) {
    return new StorageFactory(module);
  }

  public static AccountNavigator provideStorage(CityCardDependencies instance) {
      return Preconditions.checkNotNullFromProvides(instance.getUserModuleNavigator());
  }

  @Override
  public AccountNavigator get() {
    return provideStorage(module);
  }
}
