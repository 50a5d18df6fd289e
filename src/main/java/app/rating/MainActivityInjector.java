/*
 * Static helpers that each write one dependency straight into a PlaceDetailsFragment field with no
 * null check, so callers decide when and in what order the fields are filled.
 */
package app.rating;

import com.obrevik.common.places.PlacesModule;

import place.details.PlaceDetailsViewModel;
import app.image.ImageRepository;

public final class MainActivityInjector {
    public static void injectPlacesListener(PlaceDetailsFragment target, PlacesModule.PlacesConfig value) {
        target.moduleFactory = value;
    }

    public static void injectNavigator(PlaceDetailsFragment target, ImageRepository value) {
        target.mediaService = value;
    }

    public static void injectMapCallback(PlaceDetailsFragment target, PlaceDetailsViewModel value) {
        target.presenter = value;
    }
}
