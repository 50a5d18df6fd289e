/*
 * Static setters that inject into a ParkingSummaryFragment by direct field assignment: the billing
 * configuration into configuration and the parking view model into presenter.
 */
package billing.wiring;

import com.obrevik.billing.BillingModule;

import brinobex.ParkingViewModel;

public final class BillingWiring {

    public static void setBillingModule(ParkingSummaryFragment fragment, BillingModule.BillingConfiguration module) {
        fragment.configuration = module;
    }

    public static void setBillingListener(ParkingSummaryFragment fragment, ParkingViewModel presenter) {
        fragment.presenter = presenter;
    }
}
