/*
 * Static setters that inject into a ValidVignetteListFragment by direct field assignment: the
 * module configuration goes into injector and the invalid-vignettes presenter into presenter.
 */
package app.lannebex;

import com.obrevik.nmfrvignette.NmfrVignetteModule;

import app.vignette.invalid.InvalidVignettesPresenter;

public final class VignetteWiring {

    public static void setVignetteModule(ValidVignetteListFragment fragment, NmfrVignetteModule.Configuration2 module) {
        fragment.injector = module;
    }

    public static void setVignetteListener(ValidVignetteListFragment fragment, InvalidVignettesPresenter presenter) {
        fragment.presenter = presenter;
    }
}
