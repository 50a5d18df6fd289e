package app.map;

import app.image.ImageRepository;
import app.places.map.PlacesMapViewModel;
import com.obrevik.common.places.PlacesModule;

/** Sets PlaceListFragment's injected fields directly. */
public final class PlaceListFragmentInjector {
    public static void setConfiguration(PlaceListFragment target, PlacesModule.PlacesConfig value) {
        target.configuration = value;
    }

    public static void setMediaService(PlaceListFragment target, ImageRepository value) {
        target.mediaService = value;
    }

    public static void setPresenter(PlaceListFragment target, PlacesMapViewModel value) {
        target.presenter = value;
    }
}
