/*
 * Writes a BrineRenModule.Configuration into a TicketWalletFragment's configuration field and a
 * TicketListViewModel into its presenter field, using two independent setters.
 */
package app.di.injectors;

import app.tickets3.TicketListViewModel;
import com.obrevik.brineren.BrineRenModule;

public final class ModuleInjector {
    public static void setEventsModule(TicketWalletFragment instance, BrineRenModule.Configuration module) {
        instance.configuration = module;
    }

    public static void setListener(TicketWalletFragment instance, TicketListViewModel listener) {
        instance.presenter = listener;
    }
}
