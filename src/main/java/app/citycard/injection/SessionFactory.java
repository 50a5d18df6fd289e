/*
 * Supplies a TabNavigator from CityCardDependencies, calling the dependencies on each get without
 * caching. Dagger's provision check turns a null navigator into a NullPointerException.
 */
package app.citycard.injection;

import app.navigation3.TabNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the TabNavigator from getLanlaToModuleNavigator.
 */
public final class SessionFactory implements Provider {
  private final CityCardDependencies module;

  public SessionFactory(CityCardDependencies module) {
    this.module = module;
  }

  public static SessionFactory create(CityCardDependencies module) {
    return new SessionFactory(module);
  }

  /**
   * The static variant returns the navigator to callers that hold the dependencies but no factory.
   */
  public static TabNavigator provideSession(CityCardDependencies instance) {
      return Preconditions.checkNotNullFromProvides(instance.getLanlaToModuleNavigator());
  }

  @Override
  public TabNavigator get() {
    return provideSession(module);
  }
}
