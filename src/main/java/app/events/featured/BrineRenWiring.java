/*
 * Static setters that inject into a FeaturedListFragment by direct field assignment: the BrineRen
 * module configuration goes into featuredComponent and the presenter into presenter.
 */
package app.events.featured;

import com.obrevik.brineren.BrineRenModule;

import featured.FeaturedEventsPresenter;

public final class BrineRenWiring {

    public static void setBrineRenModule(FeaturedListFragment fragment, BrineRenModule.Configuration module) {
        fragment.featuredComponent = module;
    }

    public static void setBrineRenListener(FeaturedListFragment fragment, FeaturedEventsPresenter presenter) {
        fragment.presenter = presenter;
    }

}
