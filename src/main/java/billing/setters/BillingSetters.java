/*
 * Static setter that injects a MetroStationSearchViewModel into a MetroStationListFragment's
 * listPresenter field.
 */
package billing.setters;

import ticketsearch.MetroStationSearchViewModel;

public final class BillingSetters {

    public static void setBillingListener(MetroStationListFragment fragment, MetroStationSearchViewModel presenter) {
        fragment.listPresenter = presenter;
    }

}
