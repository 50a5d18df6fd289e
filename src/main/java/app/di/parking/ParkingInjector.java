/*
 * Fills a ParkingDetailsFragment's configuration field with a GalbeNixConfiguration and its
 * presenter field with a ParkingStopViewModel, each by plain assignment with no null check.
 */
package app.di.parking;

import app.parking4.ParkingStopViewModel;
import com.obrevik.galbenix.GalbeNixModule;

public final class ParkingInjector {
    public static void setParkingModule(ParkingDetailsFragment instance,
            GalbeNixModule.GalbeNixConfiguration module) {
        instance.configuration = module;
    }

    public static void setParkingRepository(ParkingDetailsFragment instance, ParkingStopViewModel repository) {
        instance.presenter = repository;
    }
}
