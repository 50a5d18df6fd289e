/*
 * Supplies an AccountNavigator by calling PlacesNavigators.getUserModuleNavigator on each get. The
 * component wraps it in DoubleCheck, so only the first result is used, and passes it into
 * PlaceDetailsViewModel.
 */
package app.places.di;

import app.navigation3.AccountNavigator;

/**
 * Factory class that generates AccountNavigator instances.
 */
public final class LocaleFactory implements javax.inject.Provider {
  private final PlacesNavigators apiModule;

  public LocaleFactory(PlacesNavigators apiModule) {
    this.apiModule = apiModule;
  }

  public static LocaleFactory create(PlacesNavigators apiModule) {
    return new LocaleFactory(apiModule);
  }

  public static AccountNavigator provideLocale(PlacesNavigators apiModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiModule.getUserModuleNavigator());
  }

  @Override public AccountNavigator get() {
    return provideLocale(apiModule);
  }
}
