/*
 * Stores a TicketListViewModel in a TicketListFragment's presenter field, replacing any earlier
 * value.
 */
package app.di.injectors;

import app.tickets3.TicketListViewModel;

public final class ListenerInjector {
    public static void setListener(TicketListFragment instance, TicketListViewModel listener) {
        instance.presenter = listener;
    }
}
