/*
 * Assigns two view models into fields of a ParkingSuccessFragment. Each static method writes one
 * field directly, so those fields must be accessible from this package.
 */
package app.injection.members;

import app.parking6.ActiveParkingViewModel;
import app.parking7.ParkingStopViewModel;

/**
 * Contains the field injection logic for ParkingSuccessFragment.
 */
public final class MemberInjectors {
  public static void injectActiveParkingIndicatorPresenter(ParkingSuccessFragment f, ActiveParkingViewModel value) {
    f.activeParkingIndicatorPresenter = value;
  }

  public static void injectPresenter(ParkingSuccessFragment f, ParkingStopViewModel value) {
    f.presenter = value;
  }
}
