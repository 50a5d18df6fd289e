package app.inject;

import app.di.factory.ParkingDataSource;
import app.navigation3.AccountNavigator;
import app.navigation3.ParkingNavigator;
import app.navigation3.TabNavigator;
import b60.a_2;

/**
 * Supplies a ParkingSelectionPresenter built from four providers. Each get() builds a new
 * presenter; the providers are read in the same order as the constructor's parameters.
 */
public final class ManagerFactory implements a_2<ParkingSelectionPresenter> {
  private final a_2<ParkingDataSource> repositoryProvider;

  private final a_2<ParkingNavigator> settingsProvider;

  private final a_2<TabNavigator> storeProvider;

  private final a_2<AccountNavigator> sessionProvider;

  public ManagerFactory(
      a_2<ParkingDataSource> repositoryProvider,
      a_2<ParkingNavigator> settingsProvider,
      a_2<TabNavigator> storeProvider,
      a_2<AccountNavigator> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ManagerFactory create(
      a_2<ParkingDataSource> repositoryProvider,
      a_2<ParkingNavigator> settingsProvider,
      a_2<TabNavigator> storeProvider,
      a_2<AccountNavigator> sessionProvider) {
    return new ManagerFactory(repositoryProvider, settingsProvider, storeProvider, sessionProvider);
  }

  public static ParkingSelectionPresenter newInstance(
      ParkingDataSource repository,
      ParkingNavigator settings,
      TabNavigator store,
      AccountNavigator session) {
    // The argument order must match the ParkingSelectionPresenter constructor: data source,
    // ParkingNavigator, TabNavigator, then AccountNavigator.
    return new ParkingSelectionPresenter(repository, settings, store, session);
  }

  @Override
  public ParkingSelectionPresenter get() {
    // Every call asks each provider again, so whether dependencies are shared depends on those
    // providers, not on this factory.
    return newInstance(
        repositoryProvider.get(),
        settingsProvider.get(),
        storeProvider.get(),
        sessionProvider.get());
  }
}
