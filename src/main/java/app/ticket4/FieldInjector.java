/*
 * Writes the given PurchaseValidationPresenter into the presenter field of a TicketFragment,
 * replacing any value already there.
 */
package app.ticket4;

import app.di.session.PurchaseValidationPresenter;

public final class FieldInjector {
    public static void injectField(
            TicketFragment instance, PurchaseValidationPresenter presenter) {
        instance.presenter = presenter;
    }
}
