/*
 * Assigns the given ParkingViewModel directly to the payment failed fragment's presenter field,
 * with no null check or other logic.
 */
package ui.paymentfailed;

import parking.viewmodel.ParkingViewModel;

public final class PresenterInjectionHelper {
    public static void injectField(PaymentFailedFragment paymentFailedFragment, ParkingViewModel parkingViewModel) {
        paymentFailedFragment.presenter = parkingViewModel;
    }
}
