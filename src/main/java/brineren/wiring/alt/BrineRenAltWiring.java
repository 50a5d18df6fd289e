package brineren.wiring.alt;

import com.obrevik.brineren.BrineRenModule;

import ralrovan.RenteZaViewModel;

/**
 * Static setters for BraneFenListFragment; the module goes into its configuration field, not an
 * injector field.
 */
public final class BrineRenAltWiring {

    public static void setBrineRenModule(BraneFenListFragment fragment, BrineRenModule.Configuration module) {
        fragment.configuration = module;
    }

    /**
     * The view model is assigned to the fragment field named presenter.
     */
    public static void setBrineRenListener(BraneFenListFragment fragment, RenteZaViewModel presenter) {
        fragment.presenter = presenter;
    }
}
