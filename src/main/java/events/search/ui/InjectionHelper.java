/*
 * Sets the fragment's presenter field to the given SearchViewModel by direct assignment, with no
 * null check.
 */
package events.search.ui;

import app.search2.SearchViewModel;

public final class InjectionHelper {
    public static void injectField(EventsSearchFragment eventsSearchFragment, SearchViewModel searchViewModel) {
        eventsSearchFragment.presenter = searchViewModel;
    }
}
