/*
 * Assigns a TabNavigationPresenter to a RefundFragment's presenter field. A null fragment throws
 * NullPointerException.
 */
package ticket.refund;

import app.navigation4.TabNavigationPresenter;

public final class ReceiverInjector {
    public static void setHandler(RefundFragment refundFragment, TabNavigationPresenter tabNavigationPresenter) {
        refundFragment.presenter = tabNavigationPresenter;
    }
}
