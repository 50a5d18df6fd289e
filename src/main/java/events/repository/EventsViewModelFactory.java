/*
 * javax.inject Provider that builds a new EventsViewModel from an EventsDataSource and a
 * BrineRenModule.ModuleConfiguration. create wraps the two providers, and newInstance builds a
 * view model directly from ready values.
 */
package events.repository;

import com.obrevik.brineren.BrineRenModule;

import app.remote.EventsDataSource;
import javax.inject.Provider;

public final class EventsViewModelFactory implements Provider {
    private final Provider<BrineRenModule.ModuleConfiguration> configurationProvider;
    private final Provider<EventsDataSource> dataSourceProvider;

    public EventsViewModelFactory(Provider<EventsDataSource> dataSourceProvider, Provider<BrineRenModule.ModuleConfiguration> configurationProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.configurationProvider = configurationProvider;
    }

    public static EventsViewModelFactory create(Provider<EventsDataSource> dataSourceProvider, Provider<BrineRenModule.ModuleConfiguration> configurationProvider) {
        return new EventsViewModelFactory(dataSourceProvider, configurationProvider);
    }

    public static EventsViewModel newInstance(EventsDataSource eventsDataSource, BrineRenModule.ModuleConfiguration configuration) {
        return new EventsViewModel(eventsDataSource, configuration);
    }

    @Override
    public EventsViewModel get() {
        // Each call asks both providers again and builds a new view model, so this factory keeps
        // no instance. The data source is obtained before the configuration.
        return newInstance(this.dataSourceProvider.get(), this.configurationProvider.get());
    }
}
