/*
 * Assigns a ParkingHomeViewModel to the callback field of a ParkingCallbackTarget.
 */
package parking7;

import app.parking6.ParkingHomeViewModel;

public final class ParkingCallbackInjector {
  public static void injectCallback(ParkingCallbackTarget instance,
      ParkingHomeViewModel callback) {
    instance.callback = callback;
  }
}
