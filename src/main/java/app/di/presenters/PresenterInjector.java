/*
 * Assigns values to two PlaceDetailsFragment fields by plain assignment: setPresenter writes the
 * ImageRepository into mediaService, and setRepository writes the BackPresenter into presenter.
 */
package app.di.presenters;

import app.image.ImageRepository;
import app.navigation2.BackPresenter;

public final class PresenterInjector {
    public static void setPresenter(PlaceDetailsFragment instance, ImageRepository presenter) {
        instance.mediaService = presenter;
    }

    public static void setRepository(PlaceDetailsFragment instance, BackPresenter repository) {
        instance.presenter = repository;
    }
}
