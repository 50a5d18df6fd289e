package app.di.network;

import app.events.data.EventsRepository;
import app.events.data.EventsRepositoryImpl;

/**
 * Exposes an EventsRepositoryImpl as the EventsRepository type.
 */
public final class DataSourceFactory implements b60.a_2 {
  private final b60.a_2<EventsRepositoryImpl> dataSourceProvider;

  public DataSourceFactory(b60.a_2<EventsRepositoryImpl> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DataSourceFactory create(b60.a_2<EventsRepositoryImpl> dataSourceProvider) {
    return new DataSourceFactory(dataSourceProvider);
  }

  public static EventsRepository provideDataSource(EventsRepositoryImpl instance) {
    // The instance is passed through EventInteractors.asEventInteractor before it is returned.
    return y40.b_2.c(EventInteractors.asEventInteractor(instance));
  }

  @Override
  public EventsRepository get() {
    // Each call fetches the implementation again.
    return provideDataSource(dataSourceProvider.get());
  }
}
