/*
 * Field injection for ParkingStartFragment: the ActiveParkingViewModel goes into
 * activeParkingIndicatorPresenter and the ParkingHomeViewModel into presenter, whatever the
 * parameter names say.
 */
package parking7;

import app.parking6.ActiveParkingViewModel;
import app.parking6.ParkingHomeViewModel;

public final class ParkingSessionInjector {
  public static void injectSessionStore(ParkingStartFragment instance,
      ActiveParkingViewModel sessionStore) {
    instance.activeParkingIndicatorPresenter = sessionStore;
  }

  public static void injectSessionCallback(ParkingStartFragment instance,
      ParkingHomeViewModel sessionCallback) {
    instance.presenter = sessionCallback;
  }
}
