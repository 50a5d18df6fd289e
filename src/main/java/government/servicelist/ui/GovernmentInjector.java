/*
 * Static setters that fill three fields of a GovernmentServiceListFragment: configuration,
 * mediaService and presenter. The setters are independent and can run in any order. A null
 * fragment makes any of them throw NullPointerException.
 */
package government.servicelist.ui;

import app.government2.GovernmentServicesViewModel;
import app.image.ImageRepository;
import com.obrevik.government.GovernmentModule;

public final class GovernmentInjector {
    public static void setGovernmentModule(GovernmentServiceListFragment governmentServiceListFragment, GovernmentModule.GovernmentConfiguration governmentConfiguration) {
        governmentServiceListFragment.configuration = governmentConfiguration;
    }

    /**
     * Stores the ImageRepository in the fragment's mediaService field.
     */
    public static void setSettings(GovernmentServiceListFragment governmentServiceListFragment, ImageRepository imageRepository) {
        governmentServiceListFragment.mediaService = imageRepository;
    }

    /**
     * Stores the GovernmentServicesViewModel in the fragment's presenter field.
     */
    public static void setStorage(GovernmentServiceListFragment governmentServiceListFragment, GovernmentServicesViewModel governmentServicesViewModel) {
        governmentServiceListFragment.presenter = governmentServicesViewModel;
    }
}
