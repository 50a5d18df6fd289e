/*
 * Builds a ParkingSelectionPresenter from a parking data source and three navigators. The four
 * providers are stored at construction and resolved only in get(), so each call yields a new
 * presenter built from whatever those providers return at that moment.
 */
package app.inject;

import app.di.factory.ParkingDataSource;
import app.navigation3.AccountNavigator;
import app.navigation3.ParkingNavigator;
import app.navigation3.TabNavigator;
import javax.inject.Provider;

public final class ManagerFactory implements Provider<ParkingSelectionPresenter> {
  private final Provider<ParkingDataSource> repositoryProvider;

  private final Provider<ParkingNavigator> settingsProvider;

  private final Provider<TabNavigator> storeProvider;

  private final Provider<AccountNavigator> sessionProvider;

  public ManagerFactory(
      Provider<ParkingDataSource> repositoryProvider,
      Provider<ParkingNavigator> settingsProvider,
      Provider<TabNavigator> storeProvider,
      Provider<AccountNavigator> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ManagerFactory create(
      Provider<ParkingDataSource> repositoryProvider,
      Provider<ParkingNavigator> settingsProvider,
      Provider<TabNavigator> storeProvider,
      Provider<AccountNavigator> sessionProvider) {
    return new ManagerFactory(repositoryProvider, settingsProvider, storeProvider, sessionProvider);
  }

  public static ParkingSelectionPresenter newInstance(
      ParkingDataSource repository,
      ParkingNavigator settings,
      TabNavigator store,
      AccountNavigator session) {
    // The positional order follows the ParkingSelectionPresenter constructor: ParkingDataSource,
    // ParkingNavigator, TabNavigator, then AccountNavigator.
    return new ParkingSelectionPresenter(repository, settings, store, session);
  }

  @Override
  public ParkingSelectionPresenter get() {
    // Resolves the providers in field order (repositoryProvider, settingsProvider, storeProvider,
    // sessionProvider) and passes the results straight to the constructor.
    return newInstance(
        repositoryProvider.get(),
        settingsProvider.get(),
        storeProvider.get(),
        sessionProvider.get());
  }
}
