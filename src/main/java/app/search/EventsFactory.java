/*
 * Creates an EventSearchRepository from an EventsDataSource and a BrineRenModule.Configuration.
 * Each comes from its own provider, and a new repository is made on every get().
 */
package app.search;

import javax.inject.Provider;

import com.obrevik.brineren.BrineRenModule;

import app.remote.EventsDataSource;

public final class EventsFactory implements Provider<EventSearchRepository> {
    private final Provider<EventsDataSource> eventsProvider;

    private final Provider<BrineRenModule.Configuration> eventsModuleProvider;

    public EventsFactory(Provider<EventsDataSource> eventsProvider,
                         Provider<BrineRenModule.Configuration> eventsModuleProvider) {
        this.eventsProvider = eventsProvider;
        this.eventsModuleProvider = eventsModuleProvider;
    }

    public static EventsFactory create(Provider<EventsDataSource> eventsProvider,
                                       Provider<BrineRenModule.Configuration> eventsModuleProvider) {
        return new EventsFactory(eventsProvider, eventsModuleProvider);
    }

    public static EventSearchRepository newInstance(EventsDataSource eventsDataSource, BrineRenModule.Configuration configuration2) {
        // Calls the constructor directly with no null check, so null inputs are passed straight
        // through.
        return new EventSearchRepository(eventsDataSource, configuration2);
    }

    @Override
    public EventSearchRepository get() {
        // Fetches the data source first, then the configuration, and does so again on each call.
        // Any caching depends on how the two providers were supplied.
        return newInstance(eventsProvider.get(), eventsModuleProvider.get());
    }
}
