/*
 * Turns an EventsRepositoryImpl into an EventsRepository. get pulls an implementation from the
 * wrapped provider, then provideDataSource passes it through EventInteractors.asEventInteractor
 * and rejects a null result.
 */
package app.di.network;

import app.events.data.EventsRepository;
import app.events.data.EventsRepositoryImpl;

public final class DataSourceFactory implements javax.inject.Provider {
  private final javax.inject.Provider<EventsRepositoryImpl> dataSourceProvider;

  public DataSourceFactory(javax.inject.Provider<EventsRepositoryImpl> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DataSourceFactory create(javax.inject.Provider<EventsRepositoryImpl> dataSourceProvider) {
    return new DataSourceFactory(dataSourceProvider);
  }

  public static EventsRepository provideDataSource(EventsRepositoryImpl instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(EventInteractors.asEventInteractor(instance));
  }

  @Override
  public EventsRepository get() {
    // The inner provider is asked again on every call, so whether implementations are shared
    // depends on that provider.
    return provideDataSource(dataSourceProvider.get());
  }
}
