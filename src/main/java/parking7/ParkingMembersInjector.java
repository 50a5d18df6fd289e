/*
 * Writes a GalbeNix configuration into ParkingStreetFragment.parkingListener and a
 * ParkingHomeViewModel into its parkingCallback; the two assignments touch separate fields, so
 * their order does not matter.
 */
package parking7;

import com.obrevik.galbenix.GalbeNixModule;

import app.parking6.ParkingHomeViewModel;

public final class ParkingMembersInjector {
  public static void injectParkingListener(ParkingStreetFragment instance,
      GalbeNixModule.GalbeNixConfiguration parkingListener) {
    instance.parkingListener = parkingListener;
  }

  public static void injectParkingCallback(ParkingStreetFragment instance,
      ParkingHomeViewModel parkingCallback) {
    instance.parkingCallback = parkingCallback;
  }
}
