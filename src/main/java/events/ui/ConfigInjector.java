/*
 * Assigns an EventsListPresenter to an EventsListHost's presenter field. A null host throws
 * NullPointerException.
 */
package events.ui;

import app.events3.EventsListPresenter;

public final class ConfigInjector {

    public static void setConfig(EventsListHost eventsListHost, EventsListPresenter eventsListPresenter) {
        eventsListHost.presenter = eventsListPresenter;
    }
}
