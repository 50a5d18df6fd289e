/*
 * Static setters that give a ZoneListFragment its configuration and its presenter. The two setters
 * are independent, and each needs a non-null fragment.
 */
package zonelist.ui;

import app.zone.ZoneSelectionViewModel;
import com.obrevik.galbenix.GalbeNixModule;

public final class ParkingInjector {
    public static void setParkingModule(ZoneListFragment zoneListFragment, GalbeNixModule.GalbeNixConfiguration parkingConfiguration) {
        zoneListFragment.configuration = parkingConfiguration;
    }

    /**
     * The ZoneSelectionViewModel is stored in the fragment's presenter field.
     */
    public static void setParkingService(ZoneListFragment zoneListFragment, ZoneSelectionViewModel zoneSelectionViewModel) {
        zoneListFragment.presenter = zoneSelectionViewModel;
    }
}
